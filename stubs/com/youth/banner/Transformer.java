// Stand-in for youth banner's page animations; Default turns pages with no extra animation.
package com.youth.banner;

/**
 * An enum here, while youth banner's Transformer holds page-transformer classes.
 */
public enum Transformer {
    Default
}
