/*
 * Serializable holder wrapping a single EstateInfo in its private config field.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class ConfigData implements Serializable {
	private static final long serialVersionUID = 3333565921779914134L;

	private EstateInfo config;
}
