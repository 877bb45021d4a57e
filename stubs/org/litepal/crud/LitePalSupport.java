/*
 * Stand-in for LitePal (org.litepal.guolindev), which is not served here: the base class of the
 * app's storable models. The app calls none of its members.
 */
package org.litepal.crud;

/**
 * Empty here, without the save and delete members LitePal gives.
 */
public class LitePalSupport {
}
