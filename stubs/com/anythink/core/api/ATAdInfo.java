// Stand-in for the ad SDK: the information about a shown ad. Nothing reads it.
package com.anythink.core.api;

public class ATAdInfo {
}
