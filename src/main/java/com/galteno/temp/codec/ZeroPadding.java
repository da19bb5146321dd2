/*
 * Prepends '0' characters to a string until its length reaches len.
 */
package com.galteno.temp.codec;

public class ZeroPadding {
    
    public static String leftPadZeros(String str, int len){
        int strlen = str.length();
        for(int i = strlen; i < len; i++){
            str = "0" + str; 
        }
        return str;
    }
}
