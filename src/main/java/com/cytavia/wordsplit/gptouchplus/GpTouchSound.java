/*
 * Plays game audio from the app's asset files through three MediaPlayer instances and a SoundPool,
 * all held as static state shared across the class. Looping requests go to the background-music
 * player and one-shot requests to a second player, while playIdxSoundNoLoop uses a third so it
 * does not cut the others off. Short effects are decoded into the SoundPool and found through a
 * map from caller index to pool sound ID. Index-based calls read paths from the table filled by
 * makeSoundList, so it must run first, and every playback call checks the shared sound switch and
 * uses the shared volume set by setVolume.
 */
package com.cytavia.wordsplit.gptouchplus;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.Log;

import java.util.HashMap;

public class GpTouchSound
{
    /**
     * Player for non-looping sounds from loadSound; it is released and rebuilt on each such load,
     * so a new sound cuts off the previous one.
     */
    private static MediaPlayer mPlayer = null;
    /**
     * Used only by playIdxSoundNoLoop, kept apart from mPlayer so both can sound at once.
     */
    private static MediaPlayer mPlayer2 = null;
    /**
     * Looping background-music player; each looping load releases the old one first, so only one
     * track exists at a time.
     */
    private static MediaPlayer mBgmPlayer = null;

    private static SoundPool mSfxSoundPool = null;
    /**
     * Maps the caller's index to the sound ID returned by SoundPool.load.
     */
    private static HashMap<Integer, Integer> mSoundPoolMap = null;
    /**
     * Holds only the stream of the most recent playSFXSound call, so stopSfxSound can stop only
     * that last effect.
     */
    private static int nSfxStreamID = 0;

    /**
     * Shared left and right gain from 0.0 to 1.0 for every player; it stays 0.0f until
     * initSFXSounds or setVolume assigns it.
     */
    private static float nVolume;
    private static boolean isSoundON = true;
    private static boolean isVibrationON = true;
    public static final int MAX_VOLUME = 80;
    /**
     * Divisor setVolume uses to scale the caller's level; getMaxVolume replaces it with the
     * device's music-stream maximum.
     */
    private static float nMaxVolume = MAX_VOLUME;

    static private String[] szSoundList = null;
    static private boolean bInitSoundList = false;
    static private int nSoundMax = 0;

    /**
     * Frees every player and the pool and nulls them, so later calls see null and build new ones
     * on demand.
     */
    public static void releaseAll(){
        if (mSfxSoundPool != null){
            mSfxSoundPool.release();
            mSfxSoundPool = null;
        }
        if (mSoundPoolMap != null){
            mSoundPoolMap.clear();
            mSoundPoolMap = null;
        }
        if (mBgmPlayer != null){
            mBgmPlayer.release();
            mBgmPlayer = null;
        }
        if (mPlayer != null){
            mPlayer.release();
            mPlayer = null;
        }
        if (mPlayer2 != null){
            mPlayer2.release();
            mPlayer2 = null;
        }
    }

    /**
     * Copies the first sound_max paths, so sound_list needs at least that many entries; once the
     * flag is set, the index-based methods read paths from this table.
     */
    public static void makeSoundList(String[] sound_list, int sound_max) {
        szSoundList = new String[sound_max];
        for (int i = 0; i < sound_max; i++) {
            Log.i("#JAVA", "#### loadSound path=" + sound_list[i]);
            szSoundList[i] = sound_list[i];
        }
        bInitSoundList = true;
    }

    /**
     * Returns false if the asset cannot be opened or prepared, and the play methods then skip
     * starting the player.
     */
    public static boolean loadSound(String path, boolean loop) {
        Log.i("#JAVA", "#### loadSound path=" + path);
        if (loop) {
            stopBGMSound();
            try {
                mBgmPlayer = new MediaPlayer();
                AssetFileDescriptor afd = GpTouchActivity.myActivity.getAssets().openFd(path);
                mBgmPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The descriptor is closed once setDataSource has taken it, before prepare.
                afd.close();
                // prepare is synchronous, so the player is ready to start when this returns.
                mBgmPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            stopSound();

            try {
                mPlayer = new MediaPlayer();
                AssetFileDescriptor afd = GpTouchActivity.myActivity.getAssets().openFd(path);
                mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * A looping ID is prepared as background music; any other ID is registered in the SoundPool
     * under its own ID, building the pool and map first if needed.
     */
    public static boolean loadSoundEx(int soundID, boolean loop) {
        if (!bInitSoundList) return false;
        if (soundID < 0 && soundID >= nSoundMax) return false;

        if (loop) {
            String path = szSoundList[soundID];
            stopBGMSound();
            try {
                mBgmPlayer = new MediaPlayer();
                AssetFileDescriptor afd = GpTouchActivity.myActivity.getAssets().openFd(path);
                mBgmPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mBgmPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            if (mSfxSoundPool == null) {
                // Allows up to 10 simultaneous effect streams on the music stream; initSFXSounds
                // lets the caller choose the count instead.
                mSfxSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                System.out.println("loadSoundEx ============= sndID:" + soundID + "mSfxSoundPool is null new SoundPool!!!");
            }
            if (mSoundPoolMap == null) {
                mSoundPoolMap = new HashMap<Integer, Integer>();
                System.out.println("loadSoundEx ============= sndID:" + soundID + "mSoundPoolMap is null new HashMap!!!");
            }
            // The ID serves as both the map key and the path index, so playSFXSound(soundID) finds
            // it later.
            addSFXSound(soundID, soundID);
        }
        return true;
    }

    // 指定パスの音声を再生
    public static void playPathSound(String path, boolean loop) {
        // Nothing is loaded while sound is off; loop picks the music player, otherwise mPlayer is
        // used.
        if (isSoundON) {
            if (loadSound(path, loop) == true) {
                if (loop) {
                    try {
                        mBgmPlayer.setVolume(nVolume, nVolume);
                        mBgmPlayer.start();
                        // Looping is switched on after start; the loop ends when stopBGMSound
                        // releases the player.
                        mBgmPlayer.setLooping(loop);
                    } catch (Exception e) {
                        Log.e("SOUND", "playBackgroundMusic: error state");
                    }
                } else {
                    try {
                        mPlayer.setVolume(nVolume, nVolume);
                        mPlayer.start();
                        mPlayer.setLooping(loop);
                    } catch (Exception e) {
                        Log.e("SOUND", "playBackgroundMusic: error state");
                    }
                }
            }
        }
    }

    // ID指定で音声を再生
    public static void playIdxSound(int soundID, boolean loop) {
        if (!bInitSoundList) return;
        if (soundID < 0 && soundID >= nSoundMax) return;

        // Same flow as playPathSound, with the path taken from the table filled by makeSoundList.
        String path = szSoundList[soundID];
        if (isSoundON) {
            if (loadSound(path, loop) == true) {
                if (loop) {
                    try {
                        mBgmPlayer.setVolume(nVolume, nVolume);
                        mBgmPlayer.start();
                        mBgmPlayer.setLooping(loop);
                    } catch (Exception e) {
                        Log.e("SOUND", "playBackgroundMusic: error state");
                    }
                } else {
                    try {
                        mPlayer.setVolume(nVolume, nVolume);
                        mPlayer.start();
                        mPlayer.setLooping(loop);
                    } catch (Exception e) {
                        Log.e("SOUND", "playBackgroundMusic: error state");
                    }
                }
            }
        }
    }

    // ID指定＋ループなしで音声を再生
    public static void playIdxSoundNoLoop(int soundID) {
        if (!bInitSoundList) return;
        if (soundID < 0 && soundID >= nSoundMax) return;

        String path = szSoundList[soundID];
        System.out.println("===== playIdxSoundNoLoop(0) sndID:"+ soundID +" path:"+path);
        if (isSoundON) {
            // Releasing the previous one-shot first means repeated calls cut each other off, but
            // not mPlayer or the music.
            if (mPlayer2 != null) {
                mPlayer2.release();
                mPlayer2 = null;
            }
            try {
                mPlayer2 = new MediaPlayer();
                AssetFileDescriptor afd = GpTouchActivity.myActivity.getAssets().openFd(path);
                mPlayer2.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mPlayer2.prepare();
                mPlayer2.setLooping(false);
                mPlayer2.setVolume(nVolume, nVolume);
                mPlayer2.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ID指定＋SFXで音声を再生
    public static void playIdxSoundSfx(int soundID) {
        if (!bInitSoundList) return;
        if (soundID < 0 && soundID >= nSoundMax) return;

        if (isSoundON) {
            // Goes through the SoundPool, so the ID must have been registered with addSFXSound or
            // loadSoundEx.
            playSFXSound(soundID);
        }
    }


    /**
     * Because releaseAll runs first, this also stops the music and one-shot players and resets the
     * gain to full.
     */
    public static void initSFXSounds(int maxChannel) {
        releaseAll();
        mSfxSoundPool = new SoundPool(maxChannel, AudioManager.STREAM_MUSIC, 0);
        mSoundPoolMap = new HashMap<Integer, Integer>();
        nVolume = 1.0f;
    }

    /*----------
        新規の効果音を登録、IDはplaySFXSound()引数で使う
    -----------*/
    public static void addSFXSound(int idx, int soundID) {
        if (mSoundPoolMap == null) return;
        if (!bInitSoundList) return;
        if (soundID < 0 && soundID >= nSoundMax) return;

        try {
            String path = szSoundList[soundID];
            AssetFileDescriptor afd = GpTouchActivity.myActivity.getAssets().openFd(path);
            // SoundPool.load runs asynchronously, so an effect played right after registering may
            // not sound until decoding finishes.
            mSoundPoolMap.put(idx, mSfxSoundPool.load(afd, 1));
            afd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ファイル名（String型）でオーディオを登録 IDはplaySFXSound()引数で使う
    public static void addSFXSound(int idx, String path) {
        // Unlike the index overload, this one does not need the path table.
        if (mSoundPoolMap == null) return;
        try {
            AssetFileDescriptor afd = GpTouchActivity.myActivity.getAssets().openFd(path);
            mSoundPoolMap.put(idx, mSfxSoundPool.load(afd, 1));
            afd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playSFXSound(int soundID) {
        if (isSoundON) {
            if (mSfxSoundPool != null) {
                int soundPoolSoundID = mSoundPoolMap.getOrDefault(soundID, 0); // 0: not loaded, plays nothing
                // Priority 1, no loop (0) and normal rate 1.0; the returned stream ID replaces the
                // stored one.
                nSfxStreamID = mSfxSoundPool.play(soundPoolSoundID, nVolume, nVolume, 1, 0, 1.0f);
            }
        }
    }

    /**
     * Unlike releaseAll, this leaves the music and one-shot players running.
     */
    public static void releaseSFXSound() {
        if (mSfxSoundPool != null){
            mSfxSoundPool.release();
            mSfxSoundPool = null;
        }
        if (mSoundPoolMap != null){
            mSoundPoolMap.clear();
            mSoundPoolMap = null;
        }
    }

    /**
     * Reports only mPlayer; stopped players are released and nulled, so this returns false after
     * stopSound.
     */
    public static boolean isPlaying() {
        if (mPlayer == null) return false;
        return mPlayer.isPlaying();
    }

    public static boolean isBGMPlaying() {
        if (mBgmPlayer == null) return false;
        return mBgmPlayer.isPlaying();
    }

    public static void stopSfxSound() {
        if (mSfxSoundPool != null) mSfxSoundPool.stop(nSfxStreamID);
    }

    /**
     * Releases rather than pauses, so replaying needs a fresh load.
     */
    public static synchronized void stopBGMSound() {
        if (mBgmPlayer != null){
            mBgmPlayer.release();
            mBgmPlayer = null;
        }
    }

    public static synchronized void stopSound() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public static void stopAllSound() {
        stopSfxSound();
        stopBGMSound();
        stopSound();

        // mPlayer2 has no stop method of its own, so it is released here.
        if (mPlayer2 != null) {
            mPlayer2.release();
            mPlayer2 = null;
        }
    }

    public static void setVolume(int argsVolume) {

        Log.i("#JAVA", "#### setVolume vol=" + argsVolume);

        // 音量10単位で入ってくる
        int nVol = argsVolume / 10;

        // Example: argsVolume 350 gives nVol 35, and with the default divisor 80 the gain is 35/80
        // = 0.4375; any argsVolume below 10 gives nVol 0, which turns sound off with gain 0. Any
        // positive level sets isSoundON back to true, overriding an earlier setSoundON(false).
        isSoundON = true;
        if (nVol <= 0) isSoundON = false;
        if (nVol < 0) nVol = 0;

        // players take 0.0 to 1.0
        if (nVol > nMaxVolume) {
            // Levels above the divisor clamp to full gain, for example nVol 90 against 80.
            nVolume = 1.0f;
        } else {
            nVolume = nVol / nMaxVolume;
        }
    }

    public static float getVolume() {
        return nVolume;
    }


    public static void setSoundON(boolean isON) {
        isSoundON = isON;
    }

    public static boolean isSoundON() {
        return isSoundON;
    }

    static public void setIsVibrationON(boolean isON) {
        isVibrationON = isON;
    }

    static public boolean isVibrationON() {
        return isVibrationON;
    }


    public static int getMaxVolume() {

        nMaxVolume = MAX_VOLUME;

        // Reads the device's music-stream volume and its maximum; only the maximum is kept.
        AudioManager am = (AudioManager) GpTouchActivity.myActivity.getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        float vol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVol = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        Log.i("#JAVA", "#### getMaxVolume vol=" + vol / maxVol + ", maxVol=" + maxVol);
        nMaxVolume = maxVol;

        // Returns the maximum in the caller's units of ten: a stream maximum of 15 gives 150,
        // which setVolume maps back to nVol 15 and gain 15/15 = 1.0.
        return (int) (nMaxVolume * 10);
    }

    public static void Vibrator(int nMilliSeconds) {
        // Does nothing while vibration is off; the duration is in milliseconds.
        if (isVibrationON) {
            Vibrator vibrator;
            vibrator = (Vibrator) GpTouchActivity.myActivity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(nMilliSeconds);
        }
    }
}
