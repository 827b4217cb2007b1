/*
 * Reads and writes key values in INI files through a cache of parsed files keyed by File. Every
 * public method is static synchronized, so they share the class lock, and LoadIniFile, which is
 * not itself synchronized, is only called under that lock. Each checks its names, loads or creates
 * the file, then reads or edits it; each edit saves the whole file at once. Failures are logged
 * and reported as an empty string or false, never thrown.
 */
package com.qualerex.tool;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class IniFileHelper
{
	private static IniFile LoadIniFile(String iniFileName)
	{
		IniFile iniFile = null;
		File file = new File(iniFileName);
		// Keys compare by path string, so two spellings of the same file get separate cached
		// objects.
		if (mIniFiles.containsKey(file)){
			iniFile = mIniFiles.get(file);
		}else{
			Log.w(TAG, "LoadIniFile fileName:" + iniFileName);
			try{
				// A missing file is created empty so a first write has something to parse.
				if (!file.exists()){
					if (!file.createNewFile())
						return iniFile;
				}
			}catch (IOException e)
	        {
				Log.w(TAG, "LoadIniFile fileName:" + iniFileName + " ex:" + e.getMessage());
				return iniFile;
	        }
			
			try{
				iniFile = new IniFile(file);
				// Only successful parses are cached; a failed one is retried on the next call.
				mIniFiles.put(file, iniFile);
			}catch (Exception e){
				Log.w(TAG, "LoadIniFile Exception iniFile:" + iniFile + " fileName:" + iniFileName);
			}
		}
		return iniFile;
	}

	public static synchronized String GetInifileString(String grpName, String keyName, String fileName)
	{
		String rslt = "";
		if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(grpName) || TextUtils.isEmpty(keyName)){
			return rslt;
		}
		
		IniFile iniFile = LoadIniFile(fileName);
		if (iniFile != null){
			try{
				// A missing section or key gives null here and so an empty result, the same as
				// empty arguments.
				Object obj = iniFile.get(grpName, keyName);
				if (obj != null){
					rslt = obj.toString();
				}
			}catch (Exception e){
				Log.w(TAG, "GetInifileString Exception iniFile:" + iniFile + " fileName:" + fileName);
			}
		}
		return rslt;
	}
	
	public static synchronized boolean SetInifileString(String grpName, String keyName, String val, String fileName)
	{
		boolean result = true;
		if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(grpName) || TextUtils.isEmpty(keyName)){
			Log.w(TAG, "SetInifileString grpName:" + grpName + " keyName:" + keyName + " fileName:" + fileName);
			return false;
		}
		
		IniFile iniFile = LoadIniFile(fileName);
		if (iniFile == null){
			Log.w(TAG, "SetInifileString iniFile:" + iniFile + " fileName:" + fileName);
			return false;
		}
		
		try{
			iniFile.set(grpName, keyName, val);
			// Saves after every set, so each call rewrites the file.
			iniFile.save();
		}catch (Exception e){
			result = false;
			Log.w(TAG, "SetInifileString Exception iniFile:" + iniFile + " fileName:" + fileName);
		}
		
		return result;
	}

	public static synchronized boolean DelInifileKey(String grpName, String keyName, String fileName)
	{
		boolean result = false;
		if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(grpName) || TextUtils.isEmpty(keyName))
			return result;
		
		IniFile iniFile = LoadIniFile(fileName);
		if (iniFile != null){
			try{
				iniFile.remove(grpName, keyName);
				iniFile.save();
				result = true;
			}catch (Exception e){
				Log.w(TAG, "DelInifileKey Exception iniFile:" + iniFile + " fileName:" + fileName);
			}
		}
		return result;
	}
	
	public static synchronized boolean DelInifileSection(String grpName, String fileName)
	{
		boolean result = false;
		if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(grpName))
			return result;
		
		IniFile iniFile = LoadIniFile(fileName);
		if (iniFile != null){
			try{
				iniFile.remove(grpName);
				iniFile.save();
				result = true;
			}catch (Exception e){
				Log.w(TAG, "DelInifileSection Exception iniFile:" + iniFile + " fileName:" + fileName);
			}
		}
		return result;
	}
	
	public static synchronized boolean GetIniFileSection(String fileName, String sectionName, HashMap<String, String> data)
	{
		boolean result = false;
		if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(sectionName))
			return result;
		
		IniFile iniFile = LoadIniFile(fileName);
		if (iniFile != null){
			try	{
				// A missing section makes this throw, giving false; an exception midway leaves the
				// entries already copied in data.
				Map<String, Object> values = iniFile.get(sectionName).getValues();
				for (String key:values.keySet()){
					// Existing entries in the caller's map are kept unless a key repeats, in which
					// case the file's value wins.
					data.put(key, values.get(key).toString());
				}
				result = true;
			}catch (Exception e){
				Log.w(TAG, "GetIniFileSection Exception iniFile:" + iniFile + " fileName:" + fileName);
			}
		}

		return result;
	}
	
	private static final String TAG = "IniFileHelper";
	/**
	 * Never cleared, so a file edited outside this class is not reread.
	 */
	private static HashMap<File, IniFile> mIniFiles = new HashMap<File, IniFile>();
}
