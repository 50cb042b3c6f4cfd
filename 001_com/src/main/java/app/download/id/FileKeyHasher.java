/*
 * Builds int ids for RandomWriterProvider: formats a key from str and usNick, digests it with
 * KeyFormatter and returns the digest's hashCode, adding an @dir suffix when isPre is true.
 */
package app.download.id;

import app.download.KeyFormatter;

import writer.RandomWriterProvider;

public class FileKeyHasher implements RandomWriterProvider.HashStrategy {

    @Override
    public int generateId(String str, String usNick, boolean isPre){
        // 目录与文件使用不同的键格式
        if (isPre){
            String prefix = KeyFormatter.format("%sp%s@dir", str, usNick);
            return KeyFormatter.digest(prefix).hashCode();
        }else{
            String prefix = KeyFormatter.format("%sp%s", str, usNick);
            return KeyFormatter.digest(prefix).hashCode();
        }
    }

    @Override
    public int convertOldId(int resId, String str, String usNick, boolean isPre){
        // Ignores resId; the id is recomputed from the key alone.
        return generateId(str, usNick, isPre);
    }

}
