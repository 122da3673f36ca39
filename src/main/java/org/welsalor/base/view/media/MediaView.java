package org.welsalor.base.view.media;

public class MediaView extends android.view.View {
	public MediaView(android.content.Context context) { super(context); }
	public static MediaView createMediaView(android.content.Context context, org.welsalor.base.dao.MediaInfo media) { throw new UnsupportedOperationException("gap"); }
	public void init() { throw new UnsupportedOperationException("gap"); }
}
