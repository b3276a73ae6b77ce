/*
 * A Serializable bean with no fields apart from its serialVersionUID.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

/**
 * 离线下载信息
 */
public class DownloadBean implements Serializable {

    private static final long serialVersionUID = 1L;

}
