package com.dt.main.model.bean;

/**
 * Reply of the file upload: the same fields as QRCodeTextBean (message "success" and the picture
 * address rwmdz).
 */
public class PathBean extends QRCodeTextBean {
}
