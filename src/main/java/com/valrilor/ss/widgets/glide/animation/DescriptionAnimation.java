package com.valrilor.ss.widgets.glide.animation;

/**
 * Slides a slide's description in and out: the daimajia DescriptionAnimation.
 */
public class DescriptionAnimation extends com.daimajia.slider.library.Animations.DescriptionAnimation {
}
