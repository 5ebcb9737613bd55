/*
 * Filename filter that keeps a directory entry only when FileUtils.isJpgOrPngName accepts its
 * name; the dir argument is not consulted.
 */
package cn.com.lanrerex.kkzx.yszx;

import java.io.File;
import java.io.FilenameFilter;

import kkol.camera.file.FileUtils;

class ImageNameFilter implements FilenameFilter {

    final ImageSelectActivity activity;

    ImageNameFilter(ImageSelectActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean accept(File dir, String selection) {
        return FileUtils.isJpgOrPngName(selection);
    }
}
