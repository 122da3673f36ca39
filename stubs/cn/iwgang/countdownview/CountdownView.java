package cn.iwgang.countdownview;

public class CountdownView extends android.view.View {
	public CountdownView(android.content.Context context) { super(context); }
	public CountdownView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
	public interface OnCountdownIntervalListener {
		void onInterval(CountdownView cv, long remainTime);
	}
	public void start(long millisecond) { throw new UnsupportedOperationException("gap"); }
	public void stop() { throw new UnsupportedOperationException("gap"); }
	public void updateColor(int color) { throw new UnsupportedOperationException("gap"); }
	public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener onCountdownIntervalListener) { throw new UnsupportedOperationException("gap"); }
}
