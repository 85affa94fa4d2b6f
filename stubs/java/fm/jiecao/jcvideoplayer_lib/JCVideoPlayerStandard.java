/*
 * Stand-in for fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard, the standard player view of the
 * JCVideoPlayer library (an outside library that no package registry here serves). Only the members
 * the app calls: the start button, the thumbnail (a Glide target), the back button (R.id.back) and
 * setUp, which remembers the URL and shows the title. It plays nothing.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class JCVideoPlayerStandard extends JCVideoPlayer {

	public View startButton;
	public ImageView thumbImageView;
	TextView titleTextView;
	String url = "";
	Object[] objects;

	public JCVideoPlayerStandard(Context context) {
		super(context);
		init(context);
	}

	public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		View.inflate(context, R.layout.jc_layout_standard, this);
		startButton = findViewById(R.id.start);
		thumbImageView = (ImageView) findViewById(R.id.thumb);
		titleTextView = (TextView) findViewById(R.id.title);
	}

	/**
	 * Sets the video to show; objects[0], when given, is the title. Returns false when this URL is
	 * already set up, as the library does.
	 */
	public boolean setUp(String url, Object... objects) {
		if (!TextUtils.isEmpty(this.url) && TextUtils.equals(this.url, url)) {
			return false;
		}
		this.url = url;
		this.objects = objects;
		if (objects != null && objects.length > 0) {
			titleTextView.setText(objects[0].toString());
		}
		return true;
	}
}
