/*
 * Records microphone audio into a 3GP file with AMR-NB encoding under a yszx folder on external
 * storage, and reports a smoothed input level. startRecording creates the MediaRecorder only when
 * the field is null, so a second call during a session starts nothing new. stopRecording releases
 * the recorder and resets the field, which makes the next start possible. The pause, resume and
 * amplitude methods act only while a recorder exists.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Description：语音录制器
 */
public class AudioRecorder{
	private MediaRecorder recorder;
	private static final double SMOOTHING_FACTOR = 0.6;
	private String filePath; 
	/**
	 * Running average of the scaled level, reset to 0 on each successful start.
	 */
	private double smoothedAmplitude;

	public AudioRecorder(){
		this.recorder = null;
		this.smoothedAmplitude = 0;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public static final int SUCCESS = 0;
    public static final int ERROR_NOT_MOUNTED = 1;
    public static final int ERROR_STATE = 2;
    public static final int ERROR_IO = 3;
    public int startRecording(String fileName) {
        int resultCode = SUCCESS ;
        String state = android.os.Environment.getExternalStorageState();
        // Returns before any recorder exists, so nothing has to be released on this path.
        if (!state.equals(android.os.Environment.MEDIA_MOUNTED)) {
            return ERROR_NOT_MOUNTED;
        }
        String dirPath = Environment.getExternalStorageDirectory() + "/yszx/";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        filePath = dirPath + fileName;

        if(recorder == null){
        	recorder = new MediaRecorder();
        	recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        	recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        	recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        	recorder.setOutputFile(filePath);

        	try {
            	recorder.prepare();
            	recorder.start();
                smoothedAmplitude = 0;
            } catch(IllegalStateException e) {
            	// Releasing the recorder and clearing the field on failure lets a later call build
            	// a fresh recorder instead of reusing a broken one.
            	recorder.release();
            	recorder = null;
            	resultCode = ERROR_STATE;
            	System.out.print(e.getMessage());
            } catch (IOException e) {
            	recorder.release();
            	recorder = null;
            	resultCode = ERROR_IO;
            	System.out.print(e.getMessage());
            }
        }
        return resultCode;
    }

    public void stopRecording() {
    	try {
	    	if(recorder != null){
	        	// stop can throw a RuntimeException; the catch below still releases the recorder
	        	// and clears the field.
	        	recorder.stop();
	        	recorder.release();
	        	recorder = null;
	    	}
        }catch (Exception e){
        	//忽略停止录音时的异常
        	if(recorder != null){
        		recorder.release();
        		recorder = null;
        	}
        }
    }
	
	/**
	 * 暂停
	 */
	public void pauseRecording() {
		if(recorder != null){
			recorder.pause();
		}
	}
	
	/**
	 * 继续语音输入
	 */
	public void resumeRecording() {
		if(recorder != null){
			recorder.resume();
		}
	}

	/**
	 * 获取录音振幅
	 */
	public double getCurrentAmplitude() {
		// getMaxAmplitude reports the peak since its previous call and then resets it, so this
		// method and updateSmoothedAmplitude share one reading; a raw peak of 5400 gives 2.0.
		if (recorder != null)
			return (recorder.getMaxAmplitude()) / 2700.0;
		else
			return 0;
	}
	

	/**
	 * 获取振幅平均值
	 */
	public double updateSmoothedAmplitude() {
		double amplitude = getCurrentAmplitude();
		// Weights the new reading at 0.6: a previous value of 1.0 and a reading of 2.0 give
		// 0.6*2.0 + 0.4*1.0 = 1.6.
		smoothedAmplitude = SMOOTHING_FACTOR * amplitude + (1 - SMOOTHING_FACTOR) * smoothedAmplitude;

		return smoothedAmplitude;
	}

}
