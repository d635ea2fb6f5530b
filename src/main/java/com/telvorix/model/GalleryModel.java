/*
 * Holds the string fields of one gallery item as they are set from parsed data; only the image
 * path can be read back.
 */
package com.telvorix.model;

public class GalleryModel {

	private String id, user_id, image, status, date, ImagePath;

	public void setId(String id) {
		this.id = id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getImagePath() {
		return ImagePath;
	}

	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}
}
