/*
 * Stand-in for fm.jiecao.jcvideoplayer_lib.JCVideoPlayer, the base view of the JCVideoPlayer library
 * (an outside library that no package registry here serves). Only the members the app calls; it
 * plays nothing.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class JCVideoPlayer extends FrameLayout {

	public JCVideoPlayer(Context context) {
		super(context);
	}

	public JCVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The library releases its one shared media player here. This stand-in never starts playback, so
	 * no player is ever held and there is nothing to release.
	 */
	public static void releaseAllVideos() {
	}
}
