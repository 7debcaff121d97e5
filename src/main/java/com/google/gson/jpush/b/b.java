/*
 * Subclass of u whose one method advances the integer field i of its argument. An argument of type
 * h is handed to its o() method. Otherwise states 13, 12 and 14 become 9, 8 and 10, and any other
 * state throws IllegalStateException. That exception's message joins the four strings, which are
 * built once at class load, with values read from the argument.
 */
package com.google.gson.jpush.b;

import com.google.gson.jpush.internal.a.h;
import com.google.gson.jpush.internal.u;

final class b extends u {
  private static final String[] strings;

  static {
    strings = new String[] { decode(""), decode(""), decode(""), decode("") };
  }

  // 按位置循环异或还原字符串
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int j = 0; j < chars.length; j++) {
      int key;
      switch (j % 5) {
        case 0:
          key = 84;
          break;
        case 1:
          key = 111;
          break;
        case 2:
          key = 27;
          break;
        case 3:
          key = 11;
          break;
        default:
          key = 63;
          break;
      }
      chars[j] = (char) (key ^ chars[j]);
    }
    return new String(chars).intern();
  }

  @Override
  public final void a(a parama) {
    if(parama instanceof h) {
      ((h) parama).o();
      return;
    }

    int i = parama.i;
    if(i == 0) {
      // i 为 0 时重新计算当前状态
      i = a.access$3100(parama);
    }

    // For example, i of 12 becomes 8; an i of 0 is first replaced by a.access$3100's result and
    // then mapped the same way.
    if(i == 13) {
      parama.i = 9;

    } else if(i == 12) {
      parama.i = 8;

    } else if(i == 14) {
      parama.i = 10;

    } else {
      throw new IllegalStateException(strings[1] + parama.f() + strings[0] + a.access$3200(parama) + strings[2] + parama.u() + strings[3] + parama.q());
    }
  }
}
