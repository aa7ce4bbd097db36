package com.cyranex.gcouponplay.domain;

/**
 * The kind of a store or magazine medium: an image or a YouTube video.
 */
public enum MediumType {
    IMAGE,
    VIDEO
}
