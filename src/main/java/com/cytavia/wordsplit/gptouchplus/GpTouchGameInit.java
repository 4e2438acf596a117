/*
 * Holds process-wide game settings and state codes in static fields behind static getter/setter
 * pairs, with no other logic. Other code records ad, network, permission, speech, nation,
 * push-item and UI flags here and reads them back later. Setters overwrite the value with no
 * checks and getters return it unchanged. Most mutable fields start at 0, false or null until
 * first set. bShowAdMob, bShowAdMobHalf and bTTSInit start true, and nPhoneModel starts at 1. The
 * final configuration constants have getters only, so they cannot change at run time.
 */
package com.cytavia.wordsplit.gptouchplus;

public class GpTouchGameInit
{
	/**
	 * These integer state codes stay 0 until a setter is called. Their meaning is defined entirely
	 * by the callers that set and compare them.
	 */
	private static int nNetworkState;
	private static int curPermissionState1;
	private static int activityResultCallCheck;
	private static boolean bArmPassed;
	private static boolean bShowAlert;
	private static int curNation;
	/**
	 * Stays null until SetPushItemCode is called, so GetPushItemCode can return null before then.
	 */
	private static String ItemCode;
	private static int nPushItem;
	private static int STTState;
	private static boolean bShowAdMob = true;		// 광고를 보여줄 것인지 말 것인지 결정
	private static boolean bShowAdMobHalf = true;
	private static int curBannerAdState;
	private static int curBannerAdStateHalf;
	private static int curFullAdState;
	private static int curFullAdState2;
	private static int curUnityAdState;
	private static int curUnityAdCloseState;
	private static int curADMobRewardCloseState;
	private static boolean curADLoaded;
	private static boolean curUnityADLoaded;
	private static int curADMobRewardState;

	private static boolean bWebview;
	/**
	 * Starts true, unlike the other boolean flags, so GetTTSInit reports true until
	 * SetTTSInit(false) is called.
	 */
	private static boolean bTTSInit = true;
	/**
	 * The remaining final constants are compile-time values. With these settings IsUseArm returns
	 * false, IsFullNetwork false and IsUseAdMob true, so any branch guarded by them is decided at
	 * build time.
	 */
	private static final String szBpIp = "203.0.113.19";
	private static final int nBpPort = 14101;
	private static final String szAppId = "YOUR_APP_ID";
	private static final boolean bFullNetwork = false;
	private static final boolean bUseAdMob = true;
	private static final boolean bUseArm = false;
	/**
	 * Starts at 1, the same value as PHONE_SIZE_NORMAL. SetPhoneModel stores any int without
	 * checking it against the PHONE_SIZE constants.
	 */
	private static int nPhoneModel = 1;
	private static boolean bNicknametextView;

	private static final int PHONE_SIZE_NORMAL = 1;
	private static final int PHONE_SIZE_LARGE = 2;
	private static final int PHONE_SIZE_MIDDLE = 3;

	  /**
	   * Starts true, so ads are shown by default until SetShowAdMob(false) is called.
	   */
	  public static boolean isShowAdMob(){
	      return bShowAdMob;
	  }

	  public static boolean isShowAdMobHalf(){
		  return bShowAdMobHalf;
	  }

	  /**
	   * Only the most recent call counts, because each setter simply replaces the stored value.
	   */
	  public static void SetShowAdMob(boolean tempbShowAdMob){
		  bShowAdMob = tempbShowAdMob;
	  }

	  public static void SetShowAdMobHalf(boolean tempbShowAdMob){
		  bShowAdMobHalf = tempbShowAdMob;
	  }
	  
	  public static void SetPhoneModel(int temp){
		  nPhoneModel = temp;
	  }
	  
	  public static int GetPhoneModel(){
		  return nPhoneModel;
	  }

	  public static void SetNicknameTextView(boolean tempnicnamemessage){
		  bNicknametextView = tempnicnamemessage;
	  }

	  public static boolean GetNicknameTextView(){
		  return bNicknametextView;
	  }
	  
    public static boolean IsUseArm()
    {
        return bUseArm;
    }

    /**
     * Defaults to false until SetArmPassed(true) is called; IsUseArm is the separate, fixed
     * switch.
     */
    public static boolean IsArmPassed()
    {
        return bArmPassed;
    }

    public static void SetArmPassed(boolean bPassed)
    {
        bArmPassed = bPassed;
    }

    public static String GetAppId()
    {
        return szAppId;
    }

    public static String GetBpIp()
    {
        return szBpIp;
    }

    public static int GetBpPort()
    {
        return nBpPort;
    }

    // the ranking server; the system property wordsplit.server points it elsewhere
    public static String GetServerAddr()
    {
        // The property is read on every call, so setting it later takes effect on the next call.
        // The default applies only when the property is absent; a property set to an empty string
        // is returned as it is.
        return System.getProperty("wordsplit.server", "http://203.0.113.10:5509");
    }


    public static boolean IsShowAlert()
    {
        return bShowAlert;
    }

    public static void SetShowAlert(boolean bShow)
    {
    	bShowAlert = bShow;
    }
    
    public static void SetWebview(boolean bTrue)
    {
    	bWebview = bTrue;
    }
    
    public static boolean GetWebview()
    {
    	return bWebview;
    }
    
    public static boolean IsFullNetwork()
    {
        return bFullNetwork;
    }
    
    public static boolean IsUseAdMob()
    {
        return bUseAdMob;
    }

    public static void SetPushItem(int nChoice)
    {
    	nPushItem = nChoice;
    }
    
    public static int GetPushItem()
    {
    	return nPushItem;
    }

    public static void SetPushItemCode(String szGetCode)
    {
    	ItemCode  =  szGetCode;
    }
    
    public static String GetPushItemCode()
    {
    	return ItemCode;
    }
    
    public static void SetNetworkState(int nGetState)
    {
    	nNetworkState = nGetState;
    }
    
    public static int GetNetworkState()
    {
    	return nNetworkState;
    }
    
    public static void SetCurNation(int nGetNation)
    {
    	 curNation = nGetNation;
    }
    
    public static int GetCurNation()
    {
    	return curNation;
    }

    public static void SetBannerAdState(int nState)
    {
    	 curBannerAdState = nState;
    }
    
    public static int GetBannerAdState()
    {
    	return curBannerAdState;
    }

    public static void SetBannerAdStateHalf(int nState)
    {
    	 curBannerAdStateHalf = nState;
    }
    
    public static int GetBannerAdStateHalf()
    {
    	return curBannerAdStateHalf;
    }

    public static void SetFullAdState(int nState)
    {
    	 curFullAdState = nState;
    }
    
    public static int GetFullAdState()
    {
    	return curFullAdState;
    }

    public static void SetFullAdState2(int nState)
    {
    	 curFullAdState2 = nState;
    }
    
    public static int GetFullAdState2()
    {
    	return curFullAdState2;
    }

    public static void SetUnityAdState(int nState)
    {
    	 curUnityAdState = nState;
    }

    public static int GetUnityAdState()
    {
    	return curUnityAdState;
    }

	/**
	 * The Unity close state is kept separately from the Unity show state above, so one can change
	 * without resetting the other.
	 */
	public static void SetUnityAdCloseState(int nState)
	{
		curUnityAdCloseState = nState;
	}

	public static int GetUnityAdCloseState()
	{
		return curUnityAdCloseState;
	}
	
    public static void SetActivityCallCheck(int nState)
    {
    	 activityResultCallCheck = nState;
    }
    
    public static int GetActivityCallCheck()
    {
    	return activityResultCallCheck;
    }
    
	public static void SetTTSInit(boolean bValue)
	{
		 bTTSInit = bValue;
	}
	public static boolean GetTTSInit()
	{
		return bTTSInit;
	}

	public static void SetADMobRewardCloseState(int nTemp)
	{
		curADMobRewardCloseState = nTemp;
	}

	public static int GetADMobRewardCloseState()
	{
		return curADMobRewardCloseState;
	}

	/**
	 * Both ad-loaded flags start false and stay false until a setter marks them loaded.
	 */
	public static void SetADLoaded(boolean bTemp)
	{
		curADLoaded = bTemp;
	}

	public static boolean GetADLoaded()
	{
		return curADLoaded;
	}

	public static void SetUnityADLoaded(boolean bTemp)
	{
		curUnityADLoaded = bTemp;
	}

	public static boolean GetUnityADLoaded()
	{
		return curUnityADLoaded;
	}

	public static void SetADMobRewardState(int nState)
	{
		 curADMobRewardState = nState;
	}

	public static int GetADMobRewardState()
	{
		return curADMobRewardState;
	}
	
	public static void SetSTTState(int nGetSTTState)
	{
		STTState = nGetSTTState;
	}
	
	public static int GetSTTState()
	{
		return STTState;
	}


	public static void SetPermission1(int nTemp)
	{
		curPermissionState1 = nTemp;
	}

	public static int GetPermission1()
	{
		return curPermissionState1;
	}
}
