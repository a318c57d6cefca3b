/*
 * Holds the integer ids that data binding uses to name layout variables in setVariable calls. _all
 * at 0 stands for every property, and the other twelve ids run from 1 to 12 in alphabetical order
 * of their names.
 */
package com.renronia.www;

/**
 * Binding-property ids, the same values as DataBinderMapperImpl's InnerBrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int canPay = 1;

  public static final int editContent = 2;

  public static final int historyList = 3;

  public static final int isSelfPay = 4;

  public static final int item = 5;

  public static final int itemVo = 6;

  public static final int remarkHistory = 7;

  public static final int shopBean = 8;

  public static final int usedCoupon = 9;

  public static final int view = 10;

  public static final int viewModel = 11;

  public static final int vm = 12;
}
