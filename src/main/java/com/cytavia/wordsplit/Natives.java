/*
 * Hosts a native game engine inside an Android activity and bridges it to the platform. The native
 * methods declared at the top are implemented by the wordsplitGame library loaded in the static
 * block. The static methods after them serve assets, private files, sound, ads, clock values,
 * sign-in and HTTP results as plain ints, strings and byte arrays. onCreate builds the GL surface,
 * a hidden notice WebView and two hidden banner ads, then asks for microphone access and starts
 * the notice download through the handler. Ad and network work finishes in callbacks or worker
 * threads. Those write their outcome into GpTouchGameInit state codes and into the shared
 * receiveData and receiveLength fields, so results are read back by polling rather than delivered
 * by callback.
 */
package com.cytavia.wordsplit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.cytavia.wordsplit.gptouchplus.GpTouchActivity;
import com.cytavia.wordsplit.gptouchplus.GpTouchGLSurfaceView;
import com.cytavia.wordsplit.gptouchplus.GpTouchGameInit;
import com.cytavia.wordsplit.gptouchplus.GpTouchRenderer;
import com.cytavia.wordsplit.gptouchplus.GpTouchSound;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Most context calls go through the inherited static myActivity. mInstance holds this object so
 * that static methods can reach the instance methods loadAd_Interstitial and showInterstitial.
 */
public class Natives extends GpTouchActivity {
    /**
     * These entry points resolve only after System.loadLibrary in the static block succeeds;
     * calling one without the library raises UnsatisfiedLinkError.
     */
    public static native void nativeInit(int w, int h);
    public static native void nativeResize(int w, int h);
    public static native void nativeSetPaths(final String apkPath);
    public static native void nativeReloadTexture();
    public static native void nativeRender();
    public static native void nativePause();
    public static native void nativeResume();
	
	public static native void nativeDestroy();
	public static native void initializeJNIGlobalRef();	
	public static native void nativeSetTexture(byte[] imgdata);
	public static native void setTextureEx(byte[] data, int w ,int h, int bytesPerPixel);
	public static native void nativeSetString(byte[] text);
	public static native void nativeSetDataForSize(byte[] text);
	public static native int  nativeCheckGameState();
	public static native void nativePurchaseState(int quantity, int ticket );
	public static native void nativeSendTotalRanking(byte[] nickName, int nSize, int score);
	public static native void nativeSendMyRanking(int rankType, int score);
	public static native int  nativeGetPushMode();
	public static native void nativeSetGplusLoginSuccess();
	public static native void nativeSetAppInit(int appReset);
    
    public static native void nativeTouchesBegin(final int id, final float x, final float y);
    public static native void nativeTouchesEnd(final int id, final float x, final float y);
    /**
     * Moves pass parallel arrays: index i of id, x and y together describe one pointer.
     */
    public static native void nativeTouchesMove(final int[] id, final float[] x, final float[] y);
    public static native void nativeTouchesCancel(final float x, final float y);
	public static native void nativeTouchesClear(final int type, final float x, final float y);
	public static native void nativeTextEnter(final int type, final int ascii);

	static {
		// A failed load is only printed, so the class still initializes and the failure shows up
		// later, at the first native call.
		try {
			System.loadLibrary("wordsplitGame");
		} catch (UnsatisfiedLinkError e) {
			System.err.println("Native code library failed to load.\n" + e);
		}
	}
		
	/**
	 * Request code sent with the RECORD_AUDIO permission request and matched again in
	 * onRequestPermissionsResult.
	 */
	static final int REQUEST_PHONE_STATE = 101;

	public static LinearLayout adLayout;
	ProgressBar pBar; 

	/**
	 * Assigned in onCreate after the views exist; the static full-screen ad methods dereference
	 * it, so they depend on onCreate having run.
	 */
	private static Natives mInstance = null;
	/**
	 * Frame interval in nanoseconds, written by setAnimationInterval alongside the renderer's
	 * value in seconds.
	 */
	public static long mAnimationInterval;
	private static FrameLayout mVideoLayout;
	private static int mWidth;
	private static int mHeight;
	private GLSurfaceView mGLView;
	private FrameLayout mLayout;
	private String Msg;
	public static AdView adview;	
	public static WebView webview;
	
	/**
	 * These four pixel sizes are measured once in onCreate from the SDK's fixed ad sizes and
	 * returned unchanged by OnADWidth, OnADHeight, OnADHalfWidth and OnADHalfHeight.
	 */
	public static int mAdWidth;			// smart banner
	public static int mAdHeight;		// smart banner
	public static int mAdHalfWidth;		// medium rectangle
	public static int mAdHalfHeight;	// medium rectangle
	public static LinearLayout adLayoutHalf;
	public static AdView adviewHalf;
	public static Bundle mSaveInstanceState = null;

	static ConnectivityManager connectivityManager;

	private static InterstitialAd interstitialAd = null;
	private static InterstitialAd interstitialAd2 = null;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * True from the moment a load starts until one of its callbacks fires; together with
	 * mgrInterstitialAd it keeps loads from overlapping.
	 */
	private static boolean adIsLoading = false;
	/**
	 * Load throttle for loadAd_Interstitial. The current counter starts equal to this count, so
	 * the very first call is let through.
	 */
	public static int checkCntInterstitialAd = 1;
	public static int checkCurrInterstitialAd = checkCntInterstitialAd;

	public static AdRequest adRequest1;
	public static AdRequest adRequest2;

	public static EditText etext_test;
	public static EditText etext_Nickname;
	public static EditText etext_Email;

	/**
	 * Holds a loaded interstitial until it is dismissed or fails to show. While it is non-null,
	 * new loads are refused.
	 */
	public static AdManagerInterstitialAd mgrInterstitialAd;

	/**
	 * Filled by readTextFile with one entry per line plus the line count. Both are reset to null
	 * and 0 at the start of each call.
	 */
	public static String[] getString;
	public static int totalLineCnt;

	/**
	 * Real screen size and its scale against a 480 by 800 reference layout, all set in SetNotice.
	 */
	float m_nRealScrWidth;
	float m_nRealScrHeight;
	float m_scaleDX;
	float m_scaleDY;
	/**
	 * When true, an interstitial is shown the moment it finishes loading.
	 */
	private boolean testInterstitial = false;
	boolean isSetADView = false;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		mSaveInstanceState = savedInstanceState;
		super.setPackageName(getApplication().getPackageName());
		// The layout has to be inflated before findViewById below can find the FrameLayout and
		// both ad views.
		setContentView(R.layout.main);
       
		// Allows every thread-policy action, including network and disk access on the main thread,
		// for the rest of the process.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);


		FrameLayout mainLayout;
		mainLayout = findViewById(R.id.FrameLayout);
		// The GL surface is added before SetNotice adds its layer. A FrameLayout draws later
		// children on top, so the notice sits above the game.
		mGLView = new GpTouchGLSurfaceView(this);

		mainLayout.addView(mGLView);
		SetNotice(mainLayout);
		mInstance = this;

		// Banner sizes come from the SDK's fixed size constants for this display, so they are
		// known before any ad has loaded.
		mAdWidth = AdSize.SMART_BANNER.getWidthInPixels(myActivity);
		mAdHeight = AdSize.SMART_BANNER.getHeightInPixels(myActivity);
		mAdHalfWidth = AdSize.MEDIUM_RECTANGLE.getWidthInPixels(myActivity);
		mAdHalfHeight = AdSize.MEDIUM_RECTANGLE.getHeightInPixels(myActivity);

		// The banner is requested now but kept hidden and disabled. OnSetAbMob later toggles it,
		// and onAdLoaded records state 1, which the game can read through OnGetBannerAdState.
		if(GpTouchGameInit.IsUseAdMob()) {
			adview = findViewById(R.id.adMobView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adview.loadAd(adRequest);
			adview.setBackgroundColor(Color.TRANSPARENT);

			adview.setEnabled(false);
			adview.setVisibility(View.GONE);
			adview.setAdListener(new AdListener() {
				public void onAdFailedToLoad(LoadAdError error) {
					Log.d("adMobView", "adMobView : ");
				}

				public void onAdLoaded() {
					GpTouchGameInit.SetBannerAdState(1);
				}

				public void onAdClosed() {
				}

				public void onAdOpened() {
				}
			});
		}

        // Same pattern for the medium rectangle view: its readiness goes to SetBannerAdStateHalf,
        // and OnSetAbMobHalf shows or hides it.
        if(GpTouchGameInit.IsUseAdMob()) {
            adviewHalf = findViewById(R.id.adMobHalfView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adviewHalf.loadAd(adRequest);
            adviewHalf.setBackgroundColor(Color.TRANSPARENT);

            adviewHalf.setEnabled(false);
            adviewHalf.setVisibility(View.GONE);
            adviewHalf.setAdListener(new AdListener() {
                public void onAdFailedToLoad(LoadAdError error) {
                    Log.d("adMobHalfView", "adMobHalfView : ");
                }

                public void onAdLoaded() {
					Log.d("LOG_OK", "onAdLoaded");

                    GpTouchGameInit.SetBannerAdStateHalf(1);
                }

                public void onAdClosed() {
                }

                public void onAdOpened() {
                }
            });
        }

        // Sets up the sound effect system before any OnSound method can be reached.
        GpTouchSound.initSFXSounds(15);
		GpTouchGameInit.SetShowAlert(false);

		//============ prevent sleep ============
		super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	

		// Cached statically for callSendWebPacket, which checks connectivity before every request.
		connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        initializeJNIGlobalRef();

		hideSystemBar();
		// Asks for microphone access. If access is already granted, permission state 2 is set at
		// once and speech-to-text starts just below. Otherwise the answer arrives later in
		// onRequestPermissionsResult, which starts it then.
		onSetAppPermission1();

		if(GpTouchGameInit.GetPermission1() == 2)
		{
			callSTTStart();
		}

		// Message 0 makes the handler call DownNotice, which fetches the notice on its own thread.
		handler.sendEmptyMessage(0);
		// Runs last, so a matching install raises the exit dialog only after all setup is done.
		cheatAppDetect();
	}

	@Override
	public void initAD_Interstitial()
	{
		// Full-screen state is reset to 0 before the parent's setup and the first load attempt.
		GpTouchGameInit.SetFullAdState(0);
		super.initAD_Interstitial();

		loadAd_Interstitial();

		if ( !isSetADView ) {
			isSetADView = true;
		}
	}

	public void loadAd_Interstitial() {
		Log.d("Natives", "loadAd_Interstitial");

		// Returns early while a load is in flight or a loaded ad is still waiting, so at most one
		// interstitial is loading or held at any time.
		if (adIsLoading || mgrInterstitialAd != null) {
			return;
		}

		// Trace with a count of 1: the counter starts at 1, the increment gives 2, which is not
		// below 1, so the load proceeds and the counter restarts at 0. The next call gives 1,
		// again not below 1, so every call that passes the guard above loads.
		if (++checkCurrInterstitialAd < checkCntInterstitialAd) return;
		checkCurrInterstitialAd = 0;

		adIsLoading = true;

		// Load an ad.
		AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
		// The callbacks publish to both SetFullAdState and SetFullAdState2: 1 when loaded, 2 when
		// a load or show fails, 3 when dismissed. OnSetFullAdView adds 5 just before showing.
		AdManagerInterstitialAd.load(myActivity, AD_UNIT_ID, adRequest, new AdManagerInterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(AdManagerInterstitialAd newInterstitialAd) {
				mgrInterstitialAd = newInterstitialAd;
				adIsLoading = false;
				Log.i("Natives", "onAdLoaded");

				GpTouchGameInit.SetFullAdState(1);
				GpTouchGameInit.SetFullAdState2(1);

				mgrInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){

					@Override
					public void onAdDismissedFullScreenContent() {
						Log.d("Natives", "The ad was dismissed.");

						// Clearing the reference lets the next loadAd_Interstitial call pass its
						// guard.
						mgrInterstitialAd = null;
						GpTouchGameInit.SetFullAdState(3);
						GpTouchGameInit.SetFullAdState2(3);
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// Called when ad fails to show.
						Log.d("Natives", "The ad failed to show.");

						mgrInterstitialAd = null;
						GpTouchGameInit.SetFullAdState(2);
						GpTouchGameInit.SetFullAdState2(2);
					}

					@Override
					public void onAdShowedFullScreenContent() {
						Log.d("Natives", "The ad was shown.");
					}
				});

				if (testInterstitial) showInterstitial();
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				Log.i("Natives", loadAdError.getMessage());

				// Both guards are cleared so a later call can retry the load.
				mgrInterstitialAd = null;
				adIsLoading = false;

				GpTouchGameInit.SetFullAdState(2);
				GpTouchGameInit.SetFullAdState2(2);
			}
		});
	}

	/**
	 * With no loaded ad this does nothing and changes no state.
	 */
	public void showInterstitial() {
		if (mgrInterstitialAd != null) {
			mgrInterstitialAd.show(myActivity);
		}
	}

	@Override  
	public void onWindowFocusChanged(boolean hasFocus){  
	    super.onWindowFocusChanged(hasFocus);  
	    // Other windows can clear the immersive flags, so they are applied again each time focus
	    // returns.
	    if(hasFocus){  
	        hideSystemBar();  
	    }  
	}

	void hideSystemBar(){  
        View rootView = getWindow().getDecorView();  
        if( rootView!=null ){  
            // Sticky immersive mode hides the status and navigation bars and lays content out
            // beneath them. A swipe reveals the bars only for a moment.
            rootView.setSystemUiVisibility (   
                View.SYSTEM_UI_FLAG_LOW_PROFILE  
              | View.SYSTEM_UI_FLAG_FULLSCREEN  
              | View.SYSTEM_UI_FLAG_LAYOUT_STABLE  
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN  
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION  
              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  
              | View.SYSTEM_UI_FLAG_IMMERSIVE  
              | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );  
        }  
	}  	
    
	/**
	 * Set in onPause so that onResume calls nativeResume only after a real pause, and not on the
	 * first resume that follows onCreate.
	 */
	public static boolean bPaused;
	
    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("<<//////// onPause ////////>>");
        nativePause();
		GpTouchSound.stopAllSound();
		bPaused = true;
    }
	
	@Override
    protected void onResume() {
        super.onResume();
        System.out.println("<<//////// onResume ////////>>");
		if(bPaused)
		{
			bPaused = false;
			nativeResume();
		}
		// Silent sign-in is attempted on every resume, including the first one.
		myActivity.signInSilently();
    }
		
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("<<//////// onDestroy ////////>>");
		GpTouchSound.stopAllSound();
		GpTouchSound.releaseAll();
		
		// Native teardown runs after the sounds are released. The process is killed right after,
		// so no static state survives into a later launch.
		nativeDestroy();
		
		mTTS.stop();
		mTTS.shutdown();
		
		myActivity = null;
		GpTouchRenderer.mRenderer = null;
      	android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if(requestCode == REQUEST_PHONE_STATE)
		{
			// Access counts as granted only when exactly one result came back and it is granted.
			// An empty result, as returned for an interrupted request, falls to the denied branch
			// and sets 3.
			if(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// 허용
				GpTouchGameInit.SetPermission1(2);
				callSTTStart();
			}
			else {
				// 거부
				GpTouchGameInit.SetPermission1(3);
			}
		}
	}
	
	public static void onSetAppPermission1()
	{
		// Permission state codes used in this class: 2 for granted, 3 for denied.
		if (ActivityCompat.checkSelfPermission(myActivity, Manifest.permission.RECORD_AUDIO)
				!= PackageManager.PERMISSION_GRANTED) {
			
			ActivityCompat.requestPermissions(myActivity,
					new String[]{Manifest.permission.RECORD_AUDIO},
					REQUEST_PHONE_STATE);
		}
		else
			GpTouchGameInit.SetPermission1(2);
	}
	
	public static int OnGetNation()
	{
		Locale mLoc = myActivity.getResources().getConfiguration().locale;
		
		// The country comes from the configuration locale. KR gives 0 and anything other than KR
		// or JP gives 1, each also stored with SetCurNation. JP returns 2 without storing, so the
		// stored nation keeps its earlier value.
		if(mLoc.getCountry().compareTo("KR") == 0)
		{
			GpTouchGameInit.SetCurNation(0);
			return 0;
		}
		else if(mLoc.getCountry().compareTo("JP") == 0)
		{
			return 2;
		}
		else
		{
			GpTouchGameInit.SetCurNation(1);
			return 1;
		}
	}
	
	public void cheatAppDetect()
	{
		// cheat app detect routine
		List<ApplicationInfo> packages;
        PackageManager pm;
        pm = getPackageManager();
        packages = pm.getInstalledApplications(0); 
		
        
        // Each entry is matched as a substring of an installed package name, so it also matches
        // any longer name that contains it.
        String[] sFilterArray = {
	        		"com.cih.gamecih", 
					"com.cih.gamecih2", 
					"com.cih.game_cih", 
					"cn.luomao.gamekiller",
					"cn.maocai.gameki11er",
					"com.google.android.xyz", //cheat engine
					"com.google.android.kkk",
					"com.android.xxx",
					"org.aqua.gg" , //게임가디언
					"cn.mc.sq",	// 벅스킬러
					"cc.cz.madkite.freedom",
					"rmeodu.skdml.djflsdo",
					"idv.aqua.bulldog",	//불독
					"com.android.ggjb", //광속(광속조작기)				
					"appzzang.andl.ver5",
					"OvenBreak2.angbery.gamga",
					"jervr6y.guar.dian",
					"com.android.suzy",
					"kakao.cafe.coffee",
					"com.android.appzzang", // 어플짱 			
					"vulssazo.aqua.gg",
					"org.sbtools.gamehack",
					"cn.mc1.sq"	// 벅스킬러2
					};

        boolean issuspicious = false;
        // The break leaves only the inner loop. The outer loop keeps scanning, but issuspicious
        // never goes back to false once it is set.
        for (int i = 0; i < packages.size(); i++) 
        {     
        	for(int n = 0 ; n < sFilterArray.length ; n++)
            {
            	if(packages.get(i).packageName.indexOf(sFilterArray[n]) != -1)
            	{
            		issuspicious = true;
            		break;
            	}
            }
        }

    	if(issuspicious == true)
    	{
    		myActivity.showDialogExitForUPlus("Notice", "");
    	}
	}
	
	//-------------------------------------------------------------------------

	private static int loadTextureFromImage(String fileName){
		// Reads an asset fully into memory, hands the bytes to nativeSetTexture and returns 1. An
		// IOException returns 0 after closing whatever was already opened.
		InputStream in = null;
		ByteArrayOutputStream outPutStream = null;
		int nImgBuffSize = 0;
		
		try{
			in = myActivity.getAssets().open(fileName);
			nImgBuffSize = in.available();

			byte[] b;
			// available() only sizes the copy buffer, since the loop reads until end of stream; a
			// low estimate costs extra passes, not data. The minimum of 1 matters because reading
			// into a zero-length array returns 0 rather than -1, and the loop would never end.
			b = new byte[Math.max(nImgBuffSize, 1)];

			int read;
			outPutStream = new ByteArrayOutputStream();
			
			while((read = in.read(b)) != -1){
				outPutStream.write(b, 0, read);
			}

			// These closes run only on success; the failure path closes the streams after the
			// catch.
			in.close();

			byte[] getByte = outPutStream.toByteArray();
            outPutStream.close();
			nativeSetTexture(getByte);
			return 1;
		}
		catch(IOException e){
		}

		if(in != null){
			try {
				in.close();
			} catch (IOException e) {
			}
		}
		if(outPutStream != null){
			try {
				outPutStream.close();
			} catch (IOException e) {
			}
		}
		return 0;
	}

	private static int getResFileSize(String fileName)
	{
		// Reads the asset exactly like loadTextureFromImage but passes the bytes to
		// nativeSetDataForSize. It returns 1 on success or 0 on IOException, not a size.
		InputStream in = null;
		ByteArrayOutputStream outPutStream = null;
		int nImgBuffSize = 0;
		
		try{
			in = myActivity.getAssets().open(fileName);

			nImgBuffSize = in.available();

			byte[] b;
			b = new byte[Math.max(nImgBuffSize, 1)];
			
			int read;
			outPutStream = new ByteArrayOutputStream();
			
			while((read = in.read(b)) != -1){
				outPutStream.write(b, 0, read);
			}

			in.close();

			byte[] getByte = outPutStream.toByteArray();
            outPutStream.close();
			nativeSetDataForSize(getByte);
			return 1;
		}
		catch(IOException e){
		}

		if(in != null){
			try {
				in.close();
			} catch (IOException e) {
			}
		}
		if(outPutStream != null){
			try {
				outPutStream.close();
			} catch (IOException e) {
			}
		}
		return 0;
	}
	
	private static int isAssetExist(String fileName)
	{
		// Returns the available() count of the opened asset, or 0 when the asset cannot be opened.
		// An existing empty asset also gives 0, so 0 cannot tell missing from empty.
		InputStream in = null;
		int nFileSize = 0;
		
		try{
			in = myActivity.getAssets().open(fileName);
			
			nFileSize = in.available();
			in.close();
			return nFileSize;
		}
		catch(IOException e){
			if(in != null){
				try {
					in.close();
				} catch (IOException e2) {
				}
			}
			return 0;
		}
	}
	
	private static byte[] readAssete(String fileName)
	{
		// Returns the whole asset as a byte array, or null on IOException, so callers must handle
		// null.
		InputStream in = null;
		ByteArrayOutputStream outPutStream = null;
		int nImgBuffSize = 0;
		
		try{
			in = myActivity.getAssets().open(fileName);
			
			nImgBuffSize = in.available();
			byte[] b;
			b = new byte[Math.max(nImgBuffSize, 1)];
			
			outPutStream = new ByteArrayOutputStream();
			int read;
			
			while((read = in.read(b)) != -1){
				outPutStream.write(b, 0, read);
			}

			in.close();

			byte[] getByte = outPutStream.toByteArray();
            outPutStream.close();
			return getByte;
		}
		catch(IOException e){
			
		}
		
		if(in != null){
			try {
				in.close();
			} catch (IOException e) {
			}
		}
		if(outPutStream != null){
			try {
				outPutStream.close();
			} catch (IOException e) {
			}
		}
		
		return null;
	}

	
	private static int isFileExist(String fileName)
	{
		// Looks in the app's private files directory, not in assets. Returns available(), or 0
		// when the file is missing or unreadable.
		InputStream in = null;
		int nFileSize = 0;
		
		try
		{
			in = myActivity.openFileInput(fileName);
			nFileSize = in.available();
			in.close();
			return nFileSize;
		}
		catch(FileNotFoundException e)
		{
			if(in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e2)
				{
				
				}
			}
			return 0;
		}
		catch (IOException e) 
		{
			return 0;
		}
	}

	private static int readTextFile(String fileName)
	{
		InputStream in = null;
		String line;
		
		// Results are reset first, so a failed read leaves getString null and returns 0.
		getString = null;
		totalLineCnt = 0;
		
		try
		{
			in = myActivity.getAssets().open(fileName);			
		
			Vector<String> vLineData = new Vector<String>();
			
			// An asset with nothing available skips decoding, so the count stays 0.
			if(in.available() > 0)
			{
				// Lines are decoded as EUC-KR. An asset in another encoding yields garbled text
				// but no error.
				InputStreamReader reader = new InputStreamReader(in, "euc-kr");
				BufferedReader textReader = new BufferedReader(reader);  
				
				
				while(true) 
				{
					line = textReader.readLine();		
					System.out.println("==== readTextFile: " + line + "  ====");
					if(line == null)
						break;
					vLineData.addElement(line);					
				}
				reader.close();
				textReader.close();

				int nCount = vLineData.size();
				
				// The vector is copied into a plain array sized to the exact line count, so
				// totalLineCnt always matches getString.length.
				getString = new String[nCount];
				totalLineCnt = nCount;
				
				for(int j=0; j<nCount; j++)
				{
					getString[j] = vLineData.elementAt(j);
				}

				vLineData.removeAllElements();
			}
			in.close();
		}
		catch (IOException e)
		{
			System.out.println("==== readTextFile: " + fileName + " read error ====");			
		}
		
		return totalLineCnt;
	}
	
	private static void getJavaString(String newText) {
		try
		{
			// Encodes the text as KSC5601 before passing it on. If the charset is unavailable, the
			// exception is swallowed and nativeSetString is never called.
			byte[] byteText = newText.getBytes("KSC5601");
			nativeSetString(byteText);
			
		} catch(Exception e) { }
		
	}
	
	private static void saveFile(String fileName, byte[] data) 
	{
		String path = myActivity.getFilesDir().getAbsolutePath();
		
		// Writes into the app's private files directory and replaces any existing file of that
		// name. Every failure is silently ignored.
		File file = new File(path + "/" + fileName );
			
		try{
			FileOutputStream out = new FileOutputStream(file);
			out.write(data);
			out.close();		   

		}
		catch(Exception e){
		}
	}
	
	private static byte[] loadFile(String fileName){
		String path = myActivity.getFilesDir().getAbsolutePath();
		// Counterpart of saveFile: reads the same directory and returns null when the file is
		// missing or cannot be read.
		File file = new File(path+"/" + fileName );
		
		
		try{
			FileInputStream in = new FileInputStream( file );
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[Math.max(in.available(), 1)];
			int read;
			
			while((read = in.read(b)) != -1){
				out.write(b, 0 ,read);
			}
			in.close();
			byte[] getByte = out.toByteArray();
			out.close();
			return getByte;
		}
		catch(FileNotFoundException e){
			System.out.println("FileNotFoundException");
		}
		catch(Exception e){
		}
		
		return null; 

	}
	
	private static String getAbsolueFilePath()
	{
		return myActivity.getFilesDir().getAbsolutePath();
	}

	/**
	 * SD카드 파일 생성 경로를 반환
	 *
	 * @param fileName String 파일이름
	 * @return String SD카드 절대경로 + 파일이름
	 */
	private static String getAbsoluteFilePathForSDCard(String fileName)
	{
		// When no external storage is mounted, the result is the literal text "null", not a null
		// reference.
		String path = "null";
		boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); //SD카드가 있는지 확인

		if(sdcardExist)
		{
			path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName;
			System.out.println("getAbsoluteFilePathForSDCard : " + path);
			File file = new File(path);
			// mkdirs creates the whole path, last element included, as a directory, so the
			// returned path names a directory.
			if(!file.isDirectory())
			{
				file.mkdirs();
			}

		}
		return path;
	}

	
	private static void setAnimationInterval(int interval)
	{
		// Capped at 60, so the interval never drops below 1/60 s. Example: 30 gives 1/30 s, stored
		// as 33,333,333 ns in mAnimationInterval, while the renderer receives about 0.0333 s.
		if(interval > 60)
			interval = 60;
		
		mAnimationInterval = (long)((1.0 / interval) * 1000000000);
		GpTouchRenderer.setAnimationInterval(1.0 / interval);
	}
	
	public static void OnSoundMakeList(String[] lists, int length)
	{
		Log.d("MY_LOG", "OnSoundMakeList@#@#@#@#@#@#@");

		// The list order fixes the indices that OnSoundLoad and the play methods use later.
		GpTouchSound.makeSoundList(lists, length);		
	}
	
	private static void OnSoundLoad(int soundIdx, boolean bLoop)
	{
		System.out.println("===== OnSoundLoad(0) sndID:" + soundIdx + ",isLoop:" + bLoop);		
		GpTouchSound.loadSoundEx(soundIdx, bLoop);
	}

	private static void OnSoundRelease()
	{
		GpTouchSound.stopAllSound();
		GpTouchSound.releaseSFXSound();
	}
	
	private static void OnSoundPlay(int soundIdx, boolean bLoop)
	{
		// At volume 0, a looping request stops the background music instead of playing. A
		// non-looping sound still plays at volume 0.
		if(GpTouchSound.getVolume() == 0 && bLoop) {
			GpTouchSound.stopBGMSound();
		}
		else {
			GpTouchSound.playIdxSound(soundIdx, bLoop);
		}
	}
	
	private static void OnSoundPlayNoLoop(int soundIdx)
	{
		// At volume 0 the sound is skipped entirely.
		if(GpTouchSound.getVolume() == 0)
			return;

		GpTouchSound.playIdxSoundNoLoop(soundIdx);
	}
	
	private static void OnSoundPlaySfx(int soundIdx)
	{
		if(GpTouchSound.getVolume() == 0)
			return;
		
		GpTouchSound.playIdxSoundSfx(soundIdx);
	}
	
	private static void OnSoundPlayBGMforPath(String szFullFilePath, int nVolume, boolean bLoop)
	{
		// A looping track requested at volume 0 is skipped.
		if(nVolume == 0 && bLoop)
			return;
		
		// Integer division by 10: 0 to 9 become 0 and 100 becomes 10. A non-looping track at 5
		// therefore plays with volume 0.
		GpTouchSound.setVolume(nVolume / 10);
		GpTouchSound.playPathSound(szFullFilePath, bLoop);
	}
	
	private static void OnStopSound()
	{
		GpTouchSound.stopAllSound();
	}

	private static void OnSetBGMVolume(int nVolume) {
	}
	
	private static void OnVibrate(int time)
	{
		System.out.println("===== OnVibrate() time:" + time);				
		
		// The duration is passed through unchanged.
		GpTouchSound.Vibrator(time);
	}

	public static void OnSetAbMob(boolean bShow)
	{
		if(GpTouchGameInit.IsUseAdMob()) {
			// The flag is stored before the runnable is posted, and the runnable reads it back.
			// After several quick calls, every posted runnable applies the last stored value.
			GpTouchGameInit.SetShowAdMob(bShow);

			// View changes have to run on the UI thread, while this method may be called from
			// another thread.
			myActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (GpTouchGameInit.isShowAdMob()) {
						adview.setEnabled(true);
						adview.setVisibility(View.VISIBLE);
					} else {
						adview.setEnabled(false);
						adview.setVisibility(View.GONE);
					}
				}
			});
		}
	}

	public static void OnSetAbMobHalf(boolean bShow)
	{
        if(GpTouchGameInit.IsUseAdMob()) {
			// Same store-then-post pattern as OnSetAbMob, applied to the medium rectangle view.
			GpTouchGameInit.SetShowAdMobHalf(bShow);

			myActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (GpTouchGameInit.isShowAdMobHalf()) {
						adviewHalf.setEnabled(true);
						adviewHalf.setVisibility(View.VISIBLE);
					} else {
						adviewHalf.setEnabled(false);
						adviewHalf.setVisibility(View.GONE);
					}
				}
			});
		}
	}

	public static int OnGetFullAdState() {
		// Returns the code set by the interstitial callbacks and by OnSetFullAdMob and
		// OnSetFullAdView.
		return GpTouchGameInit.GetFullAdState();
	}

	public static int OnGetFullAdState2() {
		return GpTouchGameInit.GetFullAdState2();
	}

	public static int OnGetUnityAdState() {
		return GpTouchGameInit.GetUnityAdState();
	}

	public static int OnGetUnityAdCloseState() {
		return GpTouchGameInit.GetUnityAdCloseState();
	}

	/**
	 * bShow is not read. The state is reset to 0 and a load is attempted on the UI thread. If
	 * loadAd_Interstitial's guards refuse the load, the state stays at 0.
	 */
	public static void OnSetFullAdMob(boolean bShow) {
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GpTouchGameInit.SetFullAdState(0);
				mInstance.loadAd_Interstitial();
			}
		});
	}

	public static void OnSetFullAdView(boolean bShow) {
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// State 5 is set before showing; the content callback later replaces it with 3 on
				// dismiss or 2 on failure. With no ad loaded, nothing is shown and the state stays
				// 5.
				GpTouchGameInit.SetFullAdState(5);
				mInstance.showInterstitial();

				// The transition is applied straight after show is requested.
				myActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}

	public static void OnSetUnityAdView(boolean bShow) {
		myActivity.SetUnityAdView(bShow);
	}

	/**
	 * Like OnSetFullAdMob, but only the second state code is reset.
	 */
	public static void OnSetFullAdMob2(boolean bShow) {
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GpTouchGameInit.SetFullAdState2(0);
				mInstance.loadAd_Interstitial();
			}
		});
	}

	/**
	 * Shows a loaded interstitial without setting any state first; only the callbacks update the
	 * codes.
	 */
	public static void OnSetFullAdView2(boolean bShow) {
		myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mInstance.showInterstitial();
			}
		});
	}
	
	public static void jumpToURL(String url)
	{
		System.out.println("===== jumpToURL() ");						
		// startActivity throws ActivityNotFoundException when no installed app handles ACTION_VIEW
		// for this URI.
		Uri uri = Uri.parse(url);
		Intent r_url = new Intent(Intent.ACTION_VIEW, uri);
		myActivity.startActivity(r_url);
	}
	
	public static void jumpToOzstoreUpdate(String url)
	{
		System.out.println("===== jumpToOzstoreUpdate() ");						
			Uri uri = Uri.parse(url); 
			
			// 1. Ozstore
			Intent r_url = new Intent("ozstore.external.linked");
			r_url.setData(uri);			
			myActivity.startActivity(r_url);
	}
	
	public static int GetPhoneModel()
	{
		return GpTouchGameInit.GetPhoneModel();	
	}
    
	private static byte[] getNickName() 
	{
	    // KSC5601 bytes of the name stored by getTextEdit, or null if encoding fails.
	    byte[] newText = null; 
        try 
		{
            newText = s_NickName.getBytes("KSC5601");

        } 
        catch( Exception e ) 
		{
            
        }
		
        return newText;
    }	
	

	public static void getTextEdit(String strNickName)
	{
		// Only stores the name. getNickName encodes it when asked.
		s_NickName = strNickName;
	}

	private static byte[] getPushItem()
	{
		// Uses the platform default charset, unlike the KSC5601 conversions above.
		return GpTouchGameInit.GetPushItemCode().getBytes();
	}

	public static long AppTotalMemory()
	{
		// This and the next two methods report native heap figures in bytes.
		return Debug.getNativeHeapSize();
	}

	public static long AppFreeMemory()
	{
		return Debug.getNativeHeapFreeSize();
	}

	public static long AppAllocMemory()
	{
		return Debug.getNativeHeapAllocatedSize();
	}

	public static void OnSetNickname(boolean bShow)
	{
	}

	public static void OnDestroyApp()
	{
		myActivity.destroyApp();
	}

	public static boolean OnGetAppFlag()
	{
		return GpTouchGameInit.IsArmPassed();
	}
	
	public static int OnGetSystemYear()
	{
		// Each clock method builds a fresh calendar in the default time zone, so separate calls
		// near a boundary can come from different moments.
		GregorianCalendar time = new GregorianCalendar();
		return time.get(Calendar.YEAR);
	}
	
	public static int OnGetSystemMonth()
	{
		GregorianCalendar time = new GregorianCalendar();
		// Calendar months are zero-based, so 1 is added to give 1 to 12.
		return (time.get(Calendar.MONTH) + 1);
	}
	
	public static int OnGetSystemDay()
	{
		GregorianCalendar time = new GregorianCalendar();
		return time.get(Calendar.DAY_OF_MONTH);
	}
	
	public static int OnGetSystemHour()
	{
		GregorianCalendar time = new GregorianCalendar();
		return time.get(Calendar.HOUR_OF_DAY);
	}
	
	public static int OnGetSystemMinute()
	{
		GregorianCalendar time = new GregorianCalendar();
		return time.get(Calendar.MINUTE);
	}
	
	public static int OnGetSystemDayofWeek()
	{
		GregorianCalendar time = new GregorianCalendar();
		// Calendar numbering: 1 is Sunday and 7 is Saturday.
		return time.get(Calendar.DAY_OF_WEEK);
	}
	
	public static int OnGetPushItemState()
	{
		return GpTouchGameInit.GetPushItem();
	}
	
	public static boolean getTTSInit()
	{
		return GpTouchGameInit.GetTTSInit();
	}

	// adMob banner state
	public static int OnGetBannerAdState() {
		return GpTouchGameInit.GetBannerAdState();
	}

	public static int OnGetBannerAdStateHalf() {
		return GpTouchGameInit.GetBannerAdStateHalf();
	}
	
	public static void SendGoogleAnalyticsEvent(int i)
	{
		GpTouchActivity.SendEventGoogleAnalytics(i);
	}
	
	public static void OnCallGPlusApi()
	{
		GpTouchActivity.callGPlusApi();
	}

	public static boolean getInstallApp(int nAppID){
		return myActivity.AppInstallCheck(nAppID);
	}

	public static int OnADWidth() {
		return mAdWidth;
	}

	public static int OnADHeight() {
		return mAdHeight;
	}

	public static int OnADHalfWidth() {
		return mAdHalfWidth;
	}

	public static int OnADHalfHeight() {
		return mAdHalfHeight;
	}

	// Notice-----------------------------------------------------
	String NoticeHtml = "";
	/**
	 * Version read from the noticever file, compared in CheckNoticeVersion against maxVer parsed
	 * from the server reply.
	 */
	int noticeVer = 0;
	int maxVer = 0;

	public void SetNotice(FrameLayout _mainLayout){
		FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

		WindowManager w = (WindowManager)getSystemService(Context.WINDOW_SERVICE);

		m_nRealScrWidth = w.getDefaultDisplay().getWidth();
		m_nRealScrHeight= w.getDefaultDisplay().getHeight();
		// Scale factors against the 480 by 800 reference layout.
		m_scaleDX = m_nRealScrWidth/480;
		m_scaleDY = m_nRealScrHeight/800;
		
		// The width is cast to int before the integer arithmetic. On a 1080 by 1920 screen, the
		// side padding is 1080*12/480 = 27 and the top base is 1920*66/800 = 158.
		int lPadding = (int) m_nRealScrWidth * 12 / 480;
		int tPadding = (int) m_nRealScrHeight * 66 / 800;

		webview = new WebView(this);
		WebSettings mWebSettings = webview.getSettings();  //세부 세팅 등록
		mWebSettings.setJavaScriptEnabled(true); 		//JAVA SCRIPT 사용할 수 있도록 합니다.
		mWebSettings.setBuiltInZoomControls(false);  	// 안드로이드에서 제공하는 줌아웃 줌인 사용할 것인지 설정합니다.

		LinearLayout	linear = new LinearLayout(GpTouchActivity.myActivity.getBaseContext());

		webview.setVerticalScrollBarEnabled(true);    //스크롤 여부 지정
		webview.setHorizontalScrollBarEnabled(true);

		webview.setLayoutParams(listParams);

		// the top padding is reduced, the bottom padding keeps the full value
		linear.setPadding(lPadding, tPadding - (int) (m_nRealScrHeight*55) / 800, lPadding, tPadding);
		linear.addView(webview);
		_mainLayout.addView(linear);

		// Starts hidden; SetWebView shows it through ShowNotice.
		webview.setVisibility(View.GONE);
	}
	
	/**
	 * The base comes from a system property with a fallback host. DownNotice appends its query to
	 * this field in place, not to a copy.
	 */
	String addr = System.getProperty("wordsplit.notice", "http://m.notice-host.example") + "/banner.php?";
	/**
	 * Collects the notice reply line by line. It is an instance field and is never cleared here.
	 */
	StringBuilder html = new StringBuilder();
	/**
	 * Latest reply body, shared by the notice download and every request thread and read back
	 * through GpTouchReceiveData and GpTouchReceiveLength. Each thread that finishes overwrites
	 * it.
	 */
	private static byte[] receiveData;
	private static int receiveLength;
	
	private void DownNotice()
	{
		addr = addr + "gamecode=3";

		addr = addr + "&os=aos";
		
		addr = addr + "&area=KR";

		// Network work runs off the main thread. The reply is read with newlines restored, stored
		// in receiveData, then parsed by CheckNoticeVersion on this same worker thread.
		new Thread(new Runnable() {
			public void run() {
				try {
					URL url = new URL(addr);
					HttpURLConnection con = (HttpURLConnection) url.openConnection();

					if (con != null)// 연결이 성공한 경우만
					{
						// The timeout still applies because the connection is only opened by
						// getResponseCode below.
						con.setConnectTimeout(10000);
						con.setUseCaches(false);

						// Any status other than 200 leaves receiveData and the notice files
						// untouched.
						if (con.getResponseCode() == 200) { // 서버가 정상적으로 응답함
							// 연결된 스트림으로 부터 문자열 읽기
							BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
							while (true) {
								String line = reader.readLine();
								if (line == null) {
									break;// 더이상 읽을게 없을때
								}
								html.append(line + "\n");
							}

							receiveData = html.toString().getBytes();
							receiveLength = receiveData.length;

							reader.close();
							CheckNoticeVersion(html.toString());
						}

						con.disconnect();
						con = null;
					}
				}
				catch (Exception e) {
				}
			}
		}).start();
	}

	/**
	 * Created without a looper argument while the activity is being built, so messages are handled
	 * on the main thread, which only starts the worker.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					DownNotice();
					break;
			}
		}
	};
	
	private int getNoticeVersion(){
		int nVersion = 0;
		
		String versNumber = "0";
		try{
			FileInputStream read = openFileInput("noticever");
			byte[] b = new byte[read.available()];
			
			// An empty file gives version 0.
			if(read.available() == 0){
				read.close();
				return nVersion;
			}
			
			// A missing file falls back to "0". Integer.parseInt sits outside the try, so a file
			// holding non-digits throws NumberFormatException to the caller.
			while(read.read(b) != -1){}
			read.close();
			versNumber = new String(b);
		}
		catch(Exception e){
			versNumber = "0";
		}
		
		nVersion = Integer.parseInt(versNumber);

		return nVersion;
	}
	

	// ====================================================================
	
	// the first digit gives the length of the version number that follows it
	private void CheckNoticeVersion(String html){
		int lsize = html.length();
		// Example: a reply starting "3105<html>" gives startPos 4, maxVer 105 and "<html>..." as
		// the page. A reply whose leading characters are not digits throws here; DownNotice's
		// catch absorbs it and both files stay unchanged.
		int startPos = Integer.parseInt( html.substring(0, 1) ) + 1;

		maxVer = Integer.parseInt( html.substring(1, startPos) );
		String DownHTML = html.substring(startPos, lsize); 
		noticeVer = getNoticeVersion();
		
		// The page is rewritten only when the stored version is lower than the server's. The
		// noticever file is still set to maxVer every time, even when that lowers it.
		if( noticeVer < maxVer ){
			try{
				FileOutputStream out = openFileOutput("notice.html", MODE_PRIVATE);
				byte[] b = DownHTML.getBytes();
				out.write(b);
				out.close();
			}
			catch(Exception e){
			}
		}

		try{
			FileOutputStream out = openFileOutput("noticever", MODE_PRIVATE);
			String newver = Integer.toString(maxVer);
			byte[] b = newver.getBytes();
			out.write(b);
			out.close();
		}
		catch(Exception e){
		}
	}

	
	public static void SetWebView(final boolean _bWebView){
		
		// The flag is stored first; the UI thread reads it back to decide between ShowNotice and
		// HideNotice.
		GpTouchGameInit.SetWebview(_bWebView);
		
		myActivity.runOnUiThread(new Runnable(){
		    @Override
		    public void run() 
		    {
		    	if(GpTouchGameInit.GetWebview() == true){
		    			myActivity.ShowNotice();
		    	}else{
		    		   myActivity.HideNotice();
		    	}
		    }
		});		
	}

	public static String getDeviceId(Context context) {
		TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		// Returns an empty string for any context.
		String strMobile_id = "";

		Log.d("getDeviceId ",strMobile_id);
		return strMobile_id;
	}

	public static String s_NickName = "";
	public static String s_Email ="";

		/**
		 * Set to "GMT" by callSendWebPacket and sent as the tt parameter by the gift requests.
		 */
		public static String gstelecom = "";
	    /**
	     * Transformed number sent as nn by every request. It keeps its previous value, null at
	     * first, when getSendPhoneNumber returns an empty string.
	     */
	    public static String phonenumber;
		
        public static void OnsetPushItemState() {
        	// Clears the push item code read back by OnGetPushItemState.
        	GpTouchGameInit.SetPushItem(0);
        }

		public static void touchSpeakTTS(String sText)
		{
			myActivity.speakTTS(sText);
		}
		
	public static void touchStopTTS()
	{
		myActivity.stopTTS();
	}
		
	private static byte[] GpTouchReceiveData()
	{
		return receiveData;
	}
	
	private static int GpTouchReceiveLength()
	{
		return receiveLength;
	}
	
	private static int GpTouchResponseHandler()
	{
		// Network state codes: -1 while a request is pending, 1 on success and 3 on any failure.
		return GpTouchGameInit.GetNetworkState();
	}
	static long kill_count = 0;
	static long play_time = 0;
	static long total_score = 0;
	static long cur_stage = 0;
	static long player_level = 0;
	/**
	 * Request arguments copied here by callSendWebPacket and read later by the worker threads. A
	 * second call made before a thread builds its URL replaces them.
	 */
	public static int gdata1;
    public static int gdata2;
    public static int gdata3;
    public static int gdata4;
    public static String gdata;
	public static void callSendWebPacket(int protocol, int data1, int data2, int data3,int data4, String data)
	{		
		gstelecom = "GMT";
        
		boolean isWIFI = false;
		boolean isMobile = false;
		
		NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); // null without a mobile radio
		isMobile = mobileInfo != null && mobileInfo.isConnected();
		isWIFI = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
		
		// The arguments are stored even when the network check below fails.
		gdata1 = data1;
		gdata2 = data2;
		gdata3 = data3;
        gdata4 = data4;
		gdata = data;
		
        // With neither Wi-Fi nor mobile connected, the state becomes 3 and no request starts.
        // Otherwise it is -1, and the request thread later sets 1 or 3, so the game can poll
        // GpTouchResponseHandler until the value leaves -1.
        if(!isWIFI && !isMobile)
        {
			//네트워크 오류 처리 예외
			GpTouchGameInit.SetNetworkState(3);
			return;
        }
		else
			GpTouchGameInit.SetNetworkState(-1);
   	
		String encPhoneNumber = null;
		String strPhoneNumber = GpTouchActivity.getSendPhoneNumber(myActivity);
		
		// shift each of the first ten characters by a fixed offset
		if(strPhoneNumber.length() != 0)
		{
			// Default-charset bytes. Ten positions are changed, so the number needs at least ten
			// bytes, and the cast back to byte wraps any sum above 127.
			byte[] phoneBytes = strPhoneNumber.getBytes();
			
			phoneBytes[0] = (byte)(phoneBytes[0]+33);
			phoneBytes[1] = (byte)(phoneBytes[1]+47);//'/'
			phoneBytes[2] = (byte)(phoneBytes[2]+15);
			phoneBytes[3] = (byte)(phoneBytes[3]+17);
			phoneBytes[4] = (byte)(phoneBytes[4]+19);
			phoneBytes[5] = (byte)(phoneBytes[5]+21);
			phoneBytes[6] = (byte)(phoneBytes[6]+23);
			phoneBytes[7] = (byte)(phoneBytes[7]+25);
			phoneBytes[8] = (byte)(phoneBytes[8]+27);
			phoneBytes[9] = (byte)(phoneBytes[9]+29);
			
			encPhoneNumber = new String(phoneBytes);
			
			phonenumber = encPhoneNumber;
		}
                
    	// Protocols 0 to 6 each start one request thread. Any other value starts nothing and
    	// leaves the state at -1.
    	if(protocol==0)
        {
        	setNetworkSendRanking();
        }
        else if(protocol==1)
        {
        	getNetworkReceiveRanking();  
        }
        else if(protocol==2)
        {
        	getNetworkGiftList();
        }
        else if(protocol==3)
        {
        	getNetworkGiftReceive();
        }
        else if(protocol==4)
        {
        	getNetworkDaily();
        }
        else if(protocol==5)
        {
        	getNetworkGacha();
        }
        else if(protocol==6)
        {
        	getNetworkWinner();
        }
	}
	
    public static void setNetworkSendRanking() {

  	   // Each request runs on a new thread and reports only through receiveData, receiveLength and
  	   // the network state.
  	   new Thread(new Runnable() {
           public void run() {

        	try {    
        		
        		String req = GpTouchGameInit.GetServerAddr() + "/setRanks.asp?nn="+phonenumber;
        		req = req + "&code="+"1";
        		
        		// gdata1 values 0 to 3 map to mini 100 to 103, and any other value sends an empty
        		// mini. gdata3 goes as s, and gdata goes URL-encoded as f, or as the text null
        		// when it is absent.
        		req = req + "&mini="+ ((gdata1 == 0) ? "100" : ((gdata1 == 1) ? "101" : ((gdata1 == 2) ? "102" : ((gdata1 == 3) ? "103" : "" ))));
        		req = req + "&s="+gdata3;
        		req = req + "&f="+(gdata == null ? "null" : URLEncoder.encode(gdata, "UTF-8"));
        		
        		URL myUrl = new URL(req);
        		HttpURLConnection con = (HttpURLConnection) myUrl.openConnection();
        		
        		if (con != null)// 연결이 성공한 경우만
        		{
        			con.setConnectTimeout(10000);
        			con.setUseCaches(false);
        			StringBuilder html = new StringBuilder();
        			
        			if (con.getResponseCode() == 200) { // 서버가 정상적으로 응답함
        				// 연결된 스트림으로 부터 문자열 읽기
        				BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
        				while (true) {
        					String line = reader.readLine();
        					
        					if (line == null) {
        						break;// 더이상 읽을게 없을때
        					}
        					// Reply lines are joined without separators, unlike the notice
        					// download, which keeps its newlines.
        					html.append(line);
        				}

        				reader.close();
        				
        				receiveData = html.toString().getBytes();
        				receiveLength = receiveData.length;
        			    GpTouchGameInit.SetNetworkState(1);
        			}
        			else
        				GpTouchGameInit.SetNetworkState(3);
        			
        			con.disconnect();
        			con = null;
        		}
        	} 
            catch (Exception e) 
            {
            	Log.d("err ", e.toString());
            	// Any exception, from URL building to reading, also ends in state 3.
            	GpTouchGameInit.SetNetworkState(3);
  	        }	               
   	  	  }
   	  }).start();
   }	
	
    public static void getNetworkReceiveRanking() {

      	   new Thread(new Runnable() {
              public void run() {

           	try {    
        		
           	String req = GpTouchGameInit.GetServerAddr() + "/getRanks.asp?nn="+phonenumber;
           	req = req + "&code="+"1";
           	// gdata1 0 requests all, 1 to 4 map to 100 to 103, and other values send an empty idx.
           	req = req + "&idx="+ ((gdata1 == 0) ? "all" : ((gdata1 == 1) ? "100" : ((gdata1 == 2) ? "101" : ((gdata1 == 3) ? "102" : ((gdata1 == 4) ? "103" : "" )))));
           	
           URL myUrl = new URL(req);
           HttpURLConnection con = (HttpURLConnection) myUrl.openConnection();
           
   		if (con != null)// 연결이 성공한 경우만
   		{
   			con.setConnectTimeout(10000);
   			con.setUseCaches(false);
   			StringBuilder html = new StringBuilder();
   			
   			if (con.getResponseCode() == 200) { // 서버가 정상적으로 응답함
   				// 연결된 스트림으로 부터 문자열 읽기
   				BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
   				while (true) {
   					String line = reader.readLine();
   					
   					if (line == null) {
   						break;// 더이상 읽을게 없을때
   					}
   					html.append(line);
   				}

   				reader.close();
   				
   				receiveData = html.toString().getBytes();
   				receiveLength = receiveData.length;
   			    GpTouchGameInit.SetNetworkState(1);
   			}
   			else
   				GpTouchGameInit.SetNetworkState(3);
   			
   			con.disconnect();
   			con = null;
   		}
           	} 
          catch (Exception e) 
           {
			   Log.d("err ", e.toString());
        	   GpTouchGameInit.SetNetworkState(3);
	         }	               
      	  }
      }).start();
	}
    
    public static void getNetworkGiftList() {

     	   new Thread(new Runnable() {
             public void run() {

          	try {    
       		
          		// tt carries gstelecom, which callSendWebPacket has just set to "GMT".
          		String req = GpTouchGameInit.GetServerAddr() + "/gift2.asp?code=1&nn="+phonenumber;
          		req = req + "&tt="+gstelecom;
          	
          URL myUrl = new URL(req);
          HttpURLConnection con = (HttpURLConnection) myUrl.openConnection();
          
  		if (con != null)// 연결이 성공한 경우만
  		{
  			con.setConnectTimeout(10000);
  			con.setUseCaches(false);
  			StringBuilder html = new StringBuilder();
  			
  			if (con.getResponseCode() == 200) { // 서버가 정상적으로 응답함
  				// 연결된 스트림으로 부터 문자열 읽기
  				BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
  				while (true) {
  					String line = reader.readLine();
  					
  					if (line == null) {
  						break;// 더이상 읽을게 없을때
  					}
  					html.append(line);
  				}

  				reader.close();
  				
  				receiveData = html.toString().getBytes();
  				receiveLength = receiveData.length;
  			    GpTouchGameInit.SetNetworkState(1);
  			}
  			else
  				GpTouchGameInit.SetNetworkState(3);
  			
  			con.disconnect();
  			con = null;
  		}
          	} 
         catch (Exception e) 
          {
          	Log.d("err ", e.toString());
       	GpTouchGameInit.SetNetworkState(3);
          }	               
     	  }
     }).start();
	}
       
    public static void getNetworkGiftReceive() {

    	   new Thread(new Runnable() {
            public void run() {

         	try {    
      		// The gift payload joins gdata1 to gdata4 with colons: 5, 0, 12 and 1 give "5:0:12:1".
      		String str = "";
      		str = str + gdata1+":";
      		str = str + gdata2+":";
      		str = str + gdata3+":";
      		str = str + gdata4;
      		
         		String req = GpTouchGameInit.GetServerAddr() + "/insertgift.asp?code=1&nn="+phonenumber;
         		req = req + "&tt="+gstelecom;
         		req = req + "&gg="+str;
         	
         URL myUrl = new URL(req);
         HttpURLConnection con = (HttpURLConnection) myUrl.openConnection();
         
 		if (con != null)// 연결이 성공한 경우만
 		{
 			con.setConnectTimeout(10000);
 			con.setUseCaches(false);
 			StringBuilder html = new StringBuilder();
 			
 			if (con.getResponseCode() == 200) { // 서버가 정상적으로 응답함
 				// 연결된 스트림으로 부터 문자열 읽기
 				BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
 				while (true) {
 					String line = reader.readLine();
 					
 					if (line == null) {
 						break;// 더이상 읽을게 없을때
 					}
 					html.append(line);
 				}

 				reader.close();
 				
 				receiveData = html.toString().getBytes();
 				receiveLength = receiveData.length;
 			    GpTouchGameInit.SetNetworkState(1);
 			}
 			else
 				GpTouchGameInit.SetNetworkState(3);
 			
 			con.disconnect();
 			con = null;
 		}
         	} 
        catch (Exception e) 
         {
         	Log.d("err ", e.toString());
      	GpTouchGameInit.SetNetworkState(3);
         }	               
    	  }
    }).start(); 
    	
	}
    
    public static void getNetworkGacha() {

  	   new Thread(new Runnable() {
           public void run() {

        	try {    
        		// gdata1 0, 1 or 2 selects the script. Any other value leaves only the query text,
        		// so new URL throws MalformedURLException and the catch sets state 3. gdata1 is
        		// also sent as type and gdata2 as b.
        		String req = (gdata1 == 0) ? GpTouchGameInit.GetServerAddr() + "/getGaCha0.asp?" : ((gdata1 == 1) ?	GpTouchGameInit.GetServerAddr() + "/getGaCha1.asp?" : (gdata1 == 2) ?	GpTouchGameInit.GetServerAddr() + "/getGaCha2.asp?" : "");
      		
           		req = req + "nn="+phonenumber;
           		req = req + "&code="+"1";
           		req = req + "&type="+gdata1;
           		req = req + "&b="+gdata2;
           	
           URL myUrl = new URL(req);
           HttpURLConnection con = (HttpURLConnection) myUrl.openConnection();
           
   		if (con != null)// 연결이 성공한 경우만
   		{
   			con.setConnectTimeout(10000);
   			con.setUseCaches(false);
   			StringBuilder html = new StringBuilder();
   			
   			if (con.getResponseCode() == 200) { // 서버가 정상적으로 응답함
   				// 연결된 스트림으로 부터 문자열 읽기
   				BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
   				while (true) {
   					String line = reader.readLine();
   					
   					if (line == null) {
   						break;// 더이상 읽을게 없을때
   					}
   					html.append(line);
   				}

   				reader.close();
   				
   				receiveData = html.toString().getBytes();
   				receiveLength = receiveData.length;
   			    GpTouchGameInit.SetNetworkState(1);
   			}
   			else
   				GpTouchGameInit.SetNetworkState(3);
   			
   			con.disconnect();
   			con = null;
   		}
           	} 
          catch (Exception e) 
           {
           	Log.d("err ", e.toString());
        	GpTouchGameInit.SetNetworkState(3);
           }	               
      	  }
      }).start(); 
	}
    
    public static void getNetworkWinner() {

   	   new Thread(new Runnable() {
            public void run() {

         	try {    
       		
         		// Sends only the number and the fixed code, with no gdata values.
         		String req = GpTouchGameInit.GetServerAddr() + "/getwin.asp?nn="+phonenumber;
         		req = req + "&code="+"1";
      	
      URL myUrl = new URL(req);
      HttpURLConnection con = (HttpURLConnection) myUrl.openConnection();
      
		if (con != null)// 연결이 성공한 경우만
		{
			con.setConnectTimeout(10000);
			con.setUseCaches(false);
			StringBuilder html = new StringBuilder();
			
			if (con.getResponseCode() == 200) { // 서버가 정상적으로 응답함
				// 연결된 스트림으로 부터 문자열 읽기
				BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
				while (true) {
					String line = reader.readLine();
					
					if (line == null) {
						break;// 더이상 읽을게 없을때
					}
					html.append(line);
				}

				reader.close();
				
				receiveData = html.toString().getBytes();
				receiveLength = receiveData.length;
			    GpTouchGameInit.SetNetworkState(1);
			}
			else
				GpTouchGameInit.SetNetworkState(3);
			
			con.disconnect();
			con = null;
		}
        	} 
       catch (Exception e) 
        {
        	Log.d("err ", e.toString());
     	GpTouchGameInit.SetNetworkState(3);
        }	               
   	  }
   }).start(); 
	}
  
    public static void getNetworkDaily() {

      	   new Thread(new Runnable() {
               public void run() {

            	try {    
          		
               		// Like getNetworkWinner, sends only the number and the fixed code.
               		String req = GpTouchGameInit.GetServerAddr() + "/getDaily.asp?nn="+phonenumber;
               		req = req + "&code="+"1";
      	
      URL myUrl = new URL(req);
      HttpURLConnection con = (HttpURLConnection) myUrl.openConnection();
      
  		if (con != null)// 연결이 성공한 경우만
  		{
  			con.setConnectTimeout(10000);
  			con.setUseCaches(false);
  			StringBuilder html = new StringBuilder();
  			
  			if (con.getResponseCode() == 200) { // 서버가 정상적으로 응답함
  				// 연결된 스트림으로 부터 문자열 읽기
  				BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
  				while (true) {
  					String line = reader.readLine();
  					
  					if (line == null) {
  						break;// 더이상 읽을게 없을때
  					}
  					html.append(line);
  				}

  				reader.close();
  				
  				receiveData = html.toString().getBytes();
  				receiveLength = receiveData.length;
  			    GpTouchGameInit.SetNetworkState(1);
  			}
  			else
  				GpTouchGameInit.SetNetworkState(3);
  			
  			con.disconnect();
  			con = null;
  		}
        	} 
       catch (Exception e) 
        {
        	Log.d("err ", e.toString());
     	GpTouchGameInit.SetNetworkState(3);
        }	               
   	  }
       }).start();
  	}
    
     // 구글 플러스
	static public void set_RunGCM(boolean nRegGCM) {
		// true re-registers and false unregisters.
		if(nRegGCM == true){
			GCM_reRegister();
		}
		else{
			GCM_unRegister();
		}
	}
	
	/**
	 * The sign-in, leaderboard, achievement and score methods below forward straight to the parent
	 * activity.
	 */
	static public boolean getGooglePlusLoginState() {
		return myActivity.isSignedIn();
	}
	
	static public void setGooglePlusLogin(){
		myActivity.beginUserInitiatedSignIn();
	}
	
	static public void setGooglePlusLogout(){
		myActivity.googleSignOut();
	}

	static public void callLeadBoard(){			//리더보드 
		myActivity.getLeadBoard();
	}

	static public void callTotalRanking(){		//전체랭킹
		myActivity.getTotalRanking();
	}

	static public void callMyRanking(){			//내 순위기록
		myActivity.getMyRanking();
	}
	
	static public void callAchievement(){		//업적
		myActivity.getAchievement();
	}

	static public boolean getClientConnectState(){
		return myActivity.isClientConnected();
	}

	static public void callSendScore(int nRankType, int nRankScore){
		myActivity.setGameScore(nRankType, nRankScore);
	}

	static public void callUnlockSchievement(int achievNum){
		myActivity.setUnlockAchievement(achievNum);
	}
		
	private static void GpTouchRequestPurchase(int quantity, String productId, byte[] data) {
	}

}
