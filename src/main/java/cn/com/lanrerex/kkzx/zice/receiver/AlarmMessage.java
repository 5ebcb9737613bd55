/*
 * Alarm dialog that rings and shows the clock's time and hint. onCreate reads the ClockEntity from
 * the extras, looks up the matching HealthPlayEntity through xUtils DbUtils for the hint text, and
 * starts the ringtone on the alarm stream. It then posts a StopPlayerTask that silences the ring
 * after 30 seconds. The player and context fields are package-visible because DismissClickListener
 * and StopPlayerTask reach into this activity to stop playback. onDestroy drops the pending stop
 * task before releasing the player.
 */
package cn.com.lanrerex.kkzx.zice.receiver;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.zice.R;
import cn.com.lanrerex.kkzx.zice.base.BaseActivity;
import cn.com.lanrerex.kkzx.zice.db.ClockEntity;
import cn.com.lanrerex.kkzx.zice.db.HealthPlayEntity;
import cn.com.lanrerex.kkzx.zice.util.ClipboardTextUtils;

import com.lidroid.xutils.db.sqlite.Selector;

import java.io.IOException;

public class AlarmMessage extends BaseActivity {
    private Button closeButton;
    MediaPlayer mediaPlayer;
    Context context;
    private Handler handler = new Handler();
	private ClockEntity clock;
	private HealthPlayEntity healthPlay;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout);
        context = this;
		// The launching intent must carry extras holding a clockEntity, and that entity's type id
		// must parse as an int for the lookup.
		Bundle bundle = getIntent().getExtras();
        clock = (ClockEntity)bundle.getSerializable("clockEntity");
		com.lidroid.xutils.DbUtils db = com.lidroid.xutils.DbUtils.create(context);
		try {
			// A database error is only logged, leaving healthPlay null and the hint text empty.
			healthPlay = (HealthPlayEntity) db.findFirst(Selector.from(HealthPlayEntity.class).where("id", "=", Integer.valueOf(clock.getTypeId())));
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
        String ring_path = clock.getRing_path();
        mediaPlayer = new MediaPlayer();
        // Every failure while setting up or starting playback is only logged, so the dialog still
        // opens, just silently.
        try{
        	// STREAM_ALARM makes the alarm volume, not the media volume, govern the ring.
        	mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
        	// An empty ring path selects the system default alarm sound; any other value is parsed
        	// as a Uri.
        	if("".equals(ring_path)){
        		mediaPlayer.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        	} else {
        	 Uri uri = Uri.parse(ring_path);
             mediaPlayer.setDataSource(context, uri);
        	}
             // make the player prepared
			 mediaPlayer.prepare();
             // Play Music
             mediaPlayer.start();
             
        }catch(IllegalArgumentException e){
        	 e.printStackTrace();
         }catch(SecurityException e){
        	 e.printStackTrace();
         }catch(IllegalStateException e){
        	 e.printStackTrace();
         }catch(IOException e){
        	 e.printStackTrace();
         }catch (Exception e) {
			e.printStackTrace();
		}
        
        // Stops the ring 30,000 ms after the dialog opens if it has not been closed by then.
        handler.postDelayed(new StopPlayerTask(this), 30000);
        
        TextView title = (TextView) findViewById(R.id.simple_dialog_title);
        title.setText("闹钟提醒");
        
        closeButton = (Button) findViewById(R.id.simple_dialog_left);
        closeButton.setText("关闭闹钟");
        
        TextView textView = (TextView) findViewById(R.id.simple_dialog_context);
        String text = healthPlay != null ? healthPlay.getAlarm_hint_msg() : "";
		textView.setText(text);
		
		String hour = clock.getItem_hour();
		String minute = clock.getItem_minute();
		// The hour and minute strings each go through ClipboardTextUtils.padTwoDigits and are
		// joined with a colon.
		String time = ClipboardTextUtils.padTwoDigits(hour)+":"+ClipboardTextUtils.padTwoDigits(minute);
		TextView tv = (TextView) findViewById(R.id.simple_dialog_time);
		tv.setText(time);
		
		closeButton.setOnClickListener(new DismissClickListener(this));
    }
	
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Back only stops the sound; the default key handling still runs afterwards.
       if(keyCode == KeyEvent.KEYCODE_BACK){
            mediaPlayer.stop();
        }
       return super.onKeyDown(keyCode, event);
   }

   @Override
   protected void onDestroy() {
       // Removing the pending StopPlayerTask first keeps it from calling stop() on a player that
       // release() has already freed.
       handler.removeCallbacksAndMessages(null);
       if (mediaPlayer != null) {
           mediaPlayer.release();
       }
       super.onDestroy();
   }
}
