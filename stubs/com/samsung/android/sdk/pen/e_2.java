// Stands in for the Samsung Pen SDK (device SDK): the SDK class the code names e_2 (a parameter type only).
package com.samsung.android.sdk.pen;

public class e_2 {
}
