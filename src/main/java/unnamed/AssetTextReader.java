/*
 * Reads a whole text file from the app's assets into one string, line by line, through a buffered
 * reader over the asset stream.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取assets中的文本文件
 */
public class AssetTextReader {
    public String readAssetText(Context context, String fileName) {
        BufferedReader br=null;
        StringBuilder sb=new StringBuilder();
        try {
            AssetManager am=context.getAssets();
            br=new BufferedReader(new InputStreamReader(am.open(fileName)));
            String str;
            // readLine drops the line terminators and nothing is appended between lines, so a file
            // holding "a", a newline and "b" comes back as "ab".
            while ((str=br.readLine())!=null){
                sb.append(str);
            }
        } catch (IOException e) {
            // On a failed open or read the error is logged and the text read so far is returned,
            // which is an empty string when the file cannot be opened.
            ErrorLogger.log(e);
        }

        return  sb.toString();
    }
}
