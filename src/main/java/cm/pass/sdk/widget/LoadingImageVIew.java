package cm.pass.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/** The sign-in button's wait mark: turns while loading, hidden after, or shows a done image. */
public class LoadingImageVIew extends ImageView {

	public LoadingImageVIew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startLoading() {
		setVisibility(View.VISIBLE);
		RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		turn.setDuration(1000);
		turn.setRepeatCount(Animation.INFINITE);
		startAnimation(turn);
	}

	public void stopLoading() {
		clearAnimation();
		setVisibility(View.GONE);
	}

	public void showComplete(int drawableId) {
		clearAnimation();
		setImageResource(drawableId);
		setVisibility(View.VISIBLE);
	}
}
