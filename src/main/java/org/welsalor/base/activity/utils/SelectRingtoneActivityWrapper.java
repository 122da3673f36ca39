/*
 * Lets the user pick a sound from four tabs: notification, alarm and phone ringtones from
 * RingtoneManager, and local audio files from the media store. Each tab builds its own list when
 * the segmented host asks for its view. Tapping a row plays it through one shared MediaPlayer,
 * shows a persistent message with a stop action and remembers the row as the current choice.
 * Submit and back both save that choice through RingtoneDao and return its id, title, uri and type
 * as the activity result; with no choice, back behaves normally. The player is reset on pause and
 * released on destroy.
 */
package org.welsalor.base.activity.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.R;
import org.welsalor.base.activity.edit.SubmitableActivityWrapper;
import org.welsalor.base.bridge.ToastCanceler;
import org.welsalor.base.dao.RingtoneDao;
import org.welsalor.base.util.Utils;
import org.welsalor.base.widget.segmentbar.SegmentedAdapter;
import org.welsalor.base.widget.segmentbar.SegmentedHost;

public class SelectRingtoneActivityWrapper extends SubmitableActivityWrapper {

    /**
     * One selectable sound: uri holds a content URI string for system ringtones or a file path
     * when ringtoneType is 500, and streamType is the stream it plays on.
     */
    class RingtoneInfo {
        String title;
        String uri;
        int ringtoneType;
        int streamType;

    }

    class RingtoneListAdapter extends BaseAdapter {

        private List<RingtoneInfo> ringtoneList;

        public RingtoneListAdapter(List<RingtoneInfo> list) {
            super();
            this.ringtoneList = list;
        }

        @Override
        public int getCount() {
            return ringtoneList.size();
        }

        @Override
        public Object getItem(int position) {
            return ringtoneList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RingtoneInfo info = (RingtoneInfo) getItem(position);
            // A new row is inflated for every position; convertView is not reused.
            CheckedTextView t = (CheckedTextView) getLayoutInflater().inflate(R.layout.simple_list_item_single_choice, null);
            t.setTextColor(getResources().getColor(R.color.text_primary));
            t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            t.setText(info.title);
            return t;
        }

    }

    class RingtoneSegmentAdapter extends SegmentedAdapter {

        @Override
        public CharSequence getSegmentTitle(int position) {
            // Positions 0 to 3 follow the tab order used in getView; any other position gets an
            // empty title.
            switch (position) {
                case 0:
                    return getText(R.string.notification_ringtone);
                case 1:
                    return getText(R.string.alarm_ringtone);
                case 2:
                    return getText(R.string.phone_ringtone);
                case 3:
                    return getText(R.string.local_ringtone);
            }
            return "";
        }

        @Override
        public int getCount() {
            return 4;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, ViewGroup parent) {
            // -1 means local audio files from the media store
            int ringtoneType = -1;
            int streamType = -1;
            switch (position) {
                case 0:
                    ringtoneType = RingtoneManager.TYPE_NOTIFICATION;
                    streamType = AudioManager.STREAM_NOTIFICATION;
                    break;
                case 1:
                    ringtoneType = RingtoneManager.TYPE_ALARM;
                    streamType = AudioManager.STREAM_ALARM;
                    break;
                case 2:
                    ringtoneType = RingtoneManager.TYPE_RINGTONE;
                    streamType = AudioManager.STREAM_RING;
                    break;
            }

            ListView listView = new ListView(getActivity());
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    RingtoneInfo info = (RingtoneInfo) parent.getAdapter().getItem(position);
                    Utils.debug(this, "play " + info.uri);
                    try {
                        // Reset first so the shared player accepts a new data source even if an
                        // earlier sound is still prepared or playing.
                        mPlayer.reset();
                        Uri uri = null;
                        // Local files, marked with type 500, hold a path and are wrapped with
                        // Uri.fromFile; system ringtones already hold a URI string.
                        if (info.ringtoneType == 500) {
                            uri = Uri.fromFile(new File(info.uri));
                        } else {
                            uri = Uri.parse(info.uri);
                        }
                        mPlayer.setDataSource(getApplicationContext(), uri);
                        mPlayer.setAudioStreamType(info.streamType);
                        // prepare runs synchronously, so a bad source fails here into the catch
                        // below and nothing plays.
                        mPlayer.prepare();

                        // Only one playing message is kept: the previous one is dismissed before a
                        // new one is shown, and its stop action stops the player.
                        if (mCurrentToastCanceler != null) {
                            mCurrentToastCanceler.dismiss();
                        }
                        mCurrentToastCanceler = ActivityHelper.me().showPersistMessage(getActivity(),
                                getString(R.string.ringtone_is_playing),
                                getString(R.string.stop),
                                v1 -> mPlayer.stop());

                        mPlayer.start();
                    } catch (Exception e) {
                        Utils.error(this, "Failed to play uri " + e);
                    }
                    // The tapped row becomes the current choice even when playback failed.
                    mCurrentRingtone = info;
                }
            });
            ActivityHelper.me().setListViewDivider(listView);
            listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            List<RingtoneInfo> ringtoneList = new ArrayList<RingtoneInfo>();
            if (ringtoneType != -1) {
                RingtoneManager mgr = new RingtoneManager(getActivity());
                mgr.setType(ringtoneType);
                Cursor cursor = mgr.getCursor();
                if (cursor != null) {
                    int count = cursor.getCount();
                    for (int i = 0; i < count; i++) {
                        RingtoneInfo info = new RingtoneInfo();
                        info.ringtoneType = ringtoneType;
                        info.streamType = streamType;
                        Uri uri = mgr.getRingtoneUri(i);
                        if (uri != null) {
                            info.uri = uri.toString();
                        }
                        info.title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
                        // Duplicates are dropped by case-insensitive title, keeping the first;
                        // "Beep" and "BEEP" give one row.
                        boolean existed = false;
                        for (RingtoneInfo r : ringtoneList) {
                            if (r.title.equalsIgnoreCase(info.title)) {
                                existed = true;
                                break;
                            }
                        }
                        if (!existed) ringtoneList.add(info);
                    }
                }
            } else {
                // The local tab queries only the DATA column, the file path, of external audio;
                // titles are the file names without folder and extension.
                Uri uri = MediaStore.Audio.Media.getContentUri("external");
                Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    RingtoneInfo info = new RingtoneInfo();
                    info.ringtoneType = 500;
                    info.streamType = AudioManager.STREAM_MUSIC;
                    String fileName = cursor.getString(0);
                    info.title = getFileNameWithoutExt(fileName);
                    info.uri = fileName;
                    boolean existed = false;
                    for (RingtoneInfo r : ringtoneList) {
                        if (r.title.equalsIgnoreCase(info.title)) {
                            existed = true;
                            break;
                        }
                    }
                    if (!existed) ringtoneList.add(info);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            listView.setAdapter(new RingtoneListAdapter(ringtoneList));
            return listView;
        }

    }

    private MediaPlayer mPlayer;
    private RingtoneInfo mCurrentRingtone;
    private ToastCanceler mCurrentToastCanceler;

    public SelectRingtoneActivityWrapper(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SegmentedHost segment = (SegmentedHost) findViewById(R.id.segmented_host);

        segment.setAdapter(new RingtoneSegmentAdapter(), 0);

        // One player serves every tab; looping is off, and when a sound ends the playing message
        // is dismissed.
        mPlayer = new MediaPlayer();
        mPlayer.setLooping(false);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mCurrentToastCanceler != null) mCurrentToastCanceler.dismiss();
            }
        });

    }

    @Override
    public int getSubmitText() {
        return R.string.ok;
    }

    /**
     * Strips the folder and the last extension: "/sdcard/Music/song.mp3" gives "song". A name
     * without a dot keeps its whole text, and null returns null.
     */
    public static String getFileNameWithoutExt(String file) {
        if (file == null) {
            return null;
        }
        int index = file.lastIndexOf("/");
        if (index > 0) {
            file = file.substring(index + 1);
        }
        int extIndex = file.lastIndexOf(".");
        if (extIndex >= 0) {
            file = file.substring(0, extIndex);
        }
        return file;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reset rather than released on pause, so the same player can be used again when the
        // screen comes back.
        if (mPlayer != null) mPlayer.reset();
    }

    @Override
    protected void onSubmit() {
        // Submit goes through the back path, so both save the current choice the same way.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Nothing was tapped, so the screen closes without setting a result.
        if (mCurrentRingtone == null) {
            super.onBackPressed();
            return;
        }

        // The choice is stored first, and the row id this returns is sent back with the other
        // fields under the _id_, _title_, _uri_ and _type_ extras.
        long insertId = RingtoneDao.me().add(mCurrentRingtone.ringtoneType, mCurrentRingtone.streamType, mCurrentRingtone.title, mCurrentRingtone.uri);
        Intent data = new Intent();
        data.putExtra("_id_", insertId);
        data.putExtra("_title_", mCurrentRingtone.title);
        data.putExtra("_uri_", mCurrentRingtone.uri);
        data.putExtra("_type_", mCurrentRingtone.ringtoneType);
        getActivity().setResult(Activity.RESULT_OK, data);

        finish();
    }
}
