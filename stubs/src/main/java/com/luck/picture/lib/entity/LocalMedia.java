/* Stand-in for PictureSelector (com.luck, not served for android.support 28): LocalMedia, one picked picture: the
 * cropped file and the compressed file in the app's cache. */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String cutPath;
    private String compressPath;
    private boolean compressed;

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
