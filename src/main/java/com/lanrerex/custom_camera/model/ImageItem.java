package com.lanrerex.custom_camera.model;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private String name;
    private String path;
    /**
     * New items start unselected.
     */
    private boolean checked = false;

    public ImageItem() {
    }

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
    
}
