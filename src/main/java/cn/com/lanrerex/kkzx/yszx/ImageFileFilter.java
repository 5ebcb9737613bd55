/*
 * File filter that accepts a file only when FileUtils.isJpgOrPngName accepts its bare name, so a
 * directory is judged by its name alone.
 */
package cn.com.lanrerex.kkzx.yszx;

import java.io.File;
import java.io.FileFilter;

import kkol.camera.file.FileUtils;

class ImageFileFilter implements FileFilter {

    final ImageSelectActivity activity;

    ImageFileFilter(ImageSelectActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean accept(File file) {
        return FileUtils.isJpgOrPngName(file.getName());
    }
}
