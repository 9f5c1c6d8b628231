/*
 * Thin Java wrapper around the native AEPitchSDK library: each wrapper method forwards its
 * arguments to the matching native method. The native library is loaded when the class is first
 * initialized, and getInstance creates one shared instance lazily, so all callers drive the same
 * native state.
 */
package com.cynevel.AEPitchSDK;

import com.cynevel.AEPitchSDK.util.SNodeList;

/**
 * 功能：
 *      jni library
 */
public class AEPitchLib {
	static {
		// Runs once on class initialization; if the library can't be found, loading throws
		// UnsatisfiedLinkError and the class can't be used.
		System.loadLibrary("AEPitchSDK");
	}
	private AEPitchLib() {}
	protected native void SetBits(int bits);
	protected native int Init(int fs, int period, int limit, float step);
	protected native void UnInit();
	protected native float Harvest(byte[] audio);
	protected native double Log2(double x);
	protected native float Log2f(float x);

	protected native int SetReferenceF0(SNodeList list);
	protected native int SetReferenceF0File(String filePath);

	protected native float Dio(byte[] audio);
	protected native int SetCurrentTime(float time);
	protected native int FInit(String path, int freq, int period, float step);
	protected native void FClean();
	protected native float FDioNext();
	protected native int FGetFrames();
	protected native int GetCurrentTime();
	protected native int GetInputSize();
	protected native int GetShiftSize();
	protected native int GetSongScore();
	protected native int GetSentenceScore();
	static AEPitchLib mAEPLib = null;
	
	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static AEPitchLib getInstance()
	{
		if (mAEPLib == null)
			mAEPLib = new AEPitchLib();
		
		return mAEPLib;
	}
	
	public void setBits(int bits)
	{
	    SetBits(bits);
	}
	
	public int init(int samplerate, int period, int limit, float step)
	{
	    return Init(samplerate, period, limit, step);
	}
	
	public void uninit()
	{
		UnInit();
	}
	
	/**
	 * Widens the native float result to double.
	 */
	public double harvest(byte[] audio)
	{
	    return Harvest(audio);
	}
	
	int setReferenceF0(SNodeList list)
	{
	    return SetReferenceF0(list);
	}
	
	int setReferenceF0Ex(String filePath)
	{
	    return SetReferenceF0File(filePath);
	}

	public float dio(byte[] audio)
	{
	    return Dio(audio);
	}

	/**
	 * AEPitchHelper passes a millisecond long here, which Java converts to float.
	 */
	public int setCurrentTime(float time)
	{
	    return SetCurrentTime(time);
	}

    public int getCurrentTime()
    {
        return GetCurrentTime();
    }

	public int getSentenceScore() {
		return GetSentenceScore();
	}

	public int getSongScore() {
		return GetSongScore();
	}

	public int getInputSize() {
		return GetInputSize();
	}

	public int getShiftSize() {
		return GetShiftSize();
	}

	/**
	 * The native return value is discarded.
	 */
	public void finit(String referenceF0EX, int fs, int period, float step)
	{
	    FInit(referenceF0EX, fs, period, step);
	}
	
	public void fclean()
	{
	    FClean();
	}
	
	public float fDioNext()
	{
	    return FDioNext();
	}
	
	public int getFrames()
	{
	    return FGetFrames();
	}
	
	public double log2(double x)
	{
	    return Log2(x);
	}

	public float log2f(float x)
	{
	    return Log2f(x);
	}
}
