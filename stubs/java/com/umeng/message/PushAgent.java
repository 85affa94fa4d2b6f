package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK's com.umeng.message.PushAgent (not served by any registry). The
 * app only declares a field of this type (MainFragment) and never calls it, so the stand-in has no
 * members. There is no push channel here.
 */
public class PushAgent {
}
