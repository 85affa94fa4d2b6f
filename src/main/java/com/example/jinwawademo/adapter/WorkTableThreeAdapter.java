/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.example.jinwawademo.adapter;

public class WorkTableThreeAdapter{
}
