/*
 * Empty Serializable class with no fields, methods or behavior of its own.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.io.Serializable;

public class Test2 implements Serializable {
}
