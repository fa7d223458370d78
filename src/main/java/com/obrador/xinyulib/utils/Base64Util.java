/*
 * Converts a Bitmap to a Base64 JPEG string and back again, using Android's Base64 with DEFAULT
 * flags.
 */
package com.obrador.xinyulib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Util {
	 //图片转成string    
    public static String bitmapToBase64(Bitmap bitmap) {    
  
        // A null bitmap returns null. Quality 100 JPEG still drops any alpha channel.
        String result = null;    
        ByteArrayOutputStream baos = null;    
        try {    
            if (bitmap != null) {    
                baos = new ByteArrayOutputStream();    
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);    
  
                baos.flush();    
                // ByteArrayOutputStream keeps its bytes after close, so toByteArray still works
                // here and the second close in finally is harmless.
                baos.close();    
  
                byte[] bitmapBytes = baos.toByteArray();    
                // DEFAULT inserts line breaks, which base64ToBitmap's DEFAULT decode accepts.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);    
            }    
        } catch (IOException e) {    
            e.printStackTrace();    
        } finally {    
            try {    
                if (baos != null) {    
                    baos.flush();    
                    baos.close();    
                }    
            } catch (IOException e) {    
                e.printStackTrace();    
            }    
        }    
        return result;    
    }  
    
//  string转成bitmap  
    public static Bitmap base64ToBitmap(String st) {     
         
     byte[] bitmapArray;    
        // Malformed Base64 makes decode throw IllegalArgumentException; bytes that are not an
        // image make decodeByteArray return null.
        bitmapArray = Base64.decode(st, Base64.DEFAULT);       
        return BitmapFactory.decodeByteArray(bitmapArray, 0,    
                bitmapArray.length);     
}  
}
