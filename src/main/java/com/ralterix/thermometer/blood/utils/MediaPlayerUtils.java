/*
 * Turns a list of VoiceBean entries into a queue of raw audio resource ids and plays them one
 * after another. The MediaPlayer is recreated for each clip. setVoices builds the queue and play
 * starts it. Each clip's completion listener drops the head of the queue and starts the next, so
 * the voices list is shared state consumed from the front. Call setVoices before play, because
 * setVoices stops playback and leaves isStop set until play clears it. When the queue runs out, a
 * DeviceConnectErrorEvent with code 803 is posted on the default EventBus.
 */
package com.ralterix.thermometer.blood.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;

import com.ralterix.thermometer.blood.event.DeviceConnectErrorEvent;
import com.ralterix.thermometer.blood.service.BloodBleMessageService;
import com.ralterix.thermometer.utils.common.LogUtil;
import com.jd.commonlibrary.util.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MediaPlayerUtils {


    private Context context;
    /**
     * Replaced by a new player for every clip in playVoice; the instance passed to the constructor
     * is used only until the first clip starts.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Queue of raw resource ids still to play; index 0 is the clip currently playing.
     */
    private List<Integer> voices;
    /**
     * Set by stopVoice and by pause, and cleared by play and by resuming in pause; while true,
     * playVoice returns without starting a clip or posting the end event.
     */
    private boolean isStop=false;

    private List<VoiceBean> voiceBeanList;

    public MediaPlayerUtils(Context context, MediaPlayer mediaPlayer) {
        this.context = context;
        this.mediaPlayer = mediaPlayer;
        voices = new ArrayList<>();
        isStop=false;
    }

    /**
     * Stops any playback, then rebuilds the queue: a string entry maps straight to one clip, an
     * int entry is spoken digit by digit, and an entry of any other type adds nothing.
     */
    public void setVoices(List<VoiceBean> voiceBeanList) {
        stopVoice();
        this.voiceBeanList = voiceBeanList;
        voices = new ArrayList<>();
        for (int i = 0; i < voiceBeanList.size(); i++) {
            VoiceBean voiceBean = voiceBeanList.get(i);
            if (voiceBean.getVoiceType() == VoiceBean.VOICE_TYPE_STRING) {
                voices.add(VoiceBean.getRawIdByString(voiceBean.getStringData()));
            } else if (voiceBean.getVoiceType() == VoiceBean.VOICE_TYPE_INT) {
                int sp = voiceBean.getIntData();
                // Three-digit case, e.g. 235: getBaiWeiVoice(2) adds "16a","3d", the rest 35 gives
                // getShiVoice(3) adding "17a","24a", and the 5 adds "19a". For 200 only "16a","3d"
                // are queued. A value of 1000 or more gives a quotient above 9, which getNumVoice
                // ignores, so only "3d" is added for that part.
                if (sp >= 100) {
                    int bai = sp / 100;
                    getBaiWeiVoice(bai);//给数组里面添加百和尾
                    int rest = sp % 100;
                    if (rest >= 10) {
                        int shi = rest / 10;
                        getShiVoice(shi);
                        int ge = rest % 10;
                        if (ge > 0) {
                            getNumVoice(ge);
                        }
                    } else if (rest > 0) {
                        Integer rawIdByString = VoiceBean.getRawIdByString("0a");
                        voices.add(rawIdByString);
                        getNumVoice(rest);
                    }
                } else if (sp >= 10) {
                    int shi = sp / 10;
                    if (shi > 1) {
                        getShiVoice(shi);
                    } else {
                        Integer rawIdByString = VoiceBean.getRawIdByString("24a");
                        voices.add(rawIdByString);
                    }
                    int ge = sp % 10;
                    if (ge > 0) {
                        getNumVoice(ge);
                    }
                } else {
                    getNumVoice(sp);
                }
            }
        }
    }

    /**
     * Single-entry list ready for setVoices, holding the string key "4a".
     */
    public static List<VoiceBean> getStartVoice() {
        List<VoiceBean> voiceBeanList = new ArrayList<>();
        VoiceBean voiceBean = new VoiceBean(VoiceBean.VOICE_TYPE_STRING, "4a");
        voiceBeanList.add(voiceBean);
        return voiceBeanList;
    }

    /**
     * Single-entry list ready for setVoices, holding the string key "14a".
     */
    public static List<VoiceBean> getEndVoice() {
        List<VoiceBean> voiceBeanList = new ArrayList<>();
        VoiceBean voiceBean = new VoiceBean(VoiceBean.VOICE_TYPE_STRING, "14a");
        voiceBeanList.add(voiceBean);
        return voiceBeanList;
    }

    /**
     * Queues the digit clip followed by "24a".
     */
    private void getShiVoice(int shi) {
        getNumVoice(shi);
        Integer shi1 = VoiceBean.getRawIdByString("24a");
        voices.add(shi1);
    }

    /**
     * Queues the digit clip followed by "3d".
     */
    private void getBaiWeiVoice(int baiWei) {
        getNumVoice(baiWei);
        Integer bai = VoiceBean.getRawIdByString("3d");
        voices.add(bai);
    }

    /**
     * Maps 0 to "0a" and 1..9 to "15a".."23a"; any other value queues nothing.
     */
    private void getNumVoice(int one) {
        switch (one) {
            case 0:
                Integer rawIdByString = VoiceBean.getRawIdByString("0a");
                voices.add(rawIdByString);
                break;
            case 1:
                Integer rawIdByString1 = VoiceBean.getRawIdByString("15a");
                voices.add(rawIdByString1);
                break;
            case 2:
                Integer rawIdByString2 = VoiceBean.getRawIdByString("16a");
                voices.add(rawIdByString2);
                break;
            case 3:
                Integer rawIdByString3 = VoiceBean.getRawIdByString("17a");
                voices.add(rawIdByString3);
                break;
            case 4:
                Integer rawIdByString4 = VoiceBean.getRawIdByString("18a");
                voices.add(rawIdByString4);
                break;
            case 5:
                Integer rawIdByString5 = VoiceBean.getRawIdByString("19a");
                voices.add(rawIdByString5);
                break;
            case 6:
                Integer rawIdByString6 = VoiceBean.getRawIdByString("20a");
                voices.add(rawIdByString6);
                break;
            case 7:
                Integer rawIdByString7 = VoiceBean.getRawIdByString("21a");
                voices.add(rawIdByString7);
                break;
            case 8:
                Integer rawIdByString8 = VoiceBean.getRawIdByString("22a");
                voices.add(rawIdByString8);
                break;
            case 9:
                Integer rawIdByString9 = VoiceBean.getRawIdByString("23a");
                voices.add(rawIdByString9);
                break;
        }

    }

    /**
     * Clears isStop and resets the player if it is mid-clip, then starts the queue from its head;
     * with an empty queue the 803 event is posted at once.
     */
    public void play() {
        isStop=false;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
            }
        }
        playVoice();
    }

    /**
     * Pauses when BloodBleMessageService.NOW_VOICE_STATE equals 2; otherwise resumes the current
     * player and, on API 23 and later, sets its speed to 1.2. Setting isStop on pause keeps a
     * later playVoice call from starting the next clip.
     */
    public void pause() {
        if (BloodBleMessageService.NOW_VOICE_STATE==2) {
            isStop=true;
            mediaPlayer.pause();
        } else {
            isStop=false;
            mediaPlayer.start();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(1.2f));
            }
        }

    }

    /**
     * Sets isStop before clearing the queue, so a completion callback that fires afterward returns
     * early instead of posting the 803 end event.
     */
    public void stopVoice() {
        isStop=true;
        voices.clear();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.reset();
            }
        }
    }

    /**
     * Releases the previous player before creating one for the head clip. The completion listener
     * removes that head, resets the player and recurses, so clips play strictly in queue order.
     */
    private void playVoice( ) {
        if(isStop){
            return;
        }
        if (voices.size() > 0) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.reset();
                }
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(context, voices.get(0));
            mediaPlayer.setOnCompletionListener(mp -> {
                LogUtil.i("播放完成");
                if (voices.size() > 0) {
                    voices.remove(0);
                }
                mediaPlayer.reset();
                playVoice();
            });
            mediaPlayer.start();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(1.2f));
            }
            // Checked after start, so a clip begun while the shared state is 2 is paused straight
            // away and resumes only through pause().
            if(BloodBleMessageService.NOW_VOICE_STATE==2){
                mediaPlayer.pause();
            }
        } else {
            L.e("???????这里是新加的   ");
            EventBus.getDefault().post(new DeviceConnectErrorEvent(803));
        }

    }
}
