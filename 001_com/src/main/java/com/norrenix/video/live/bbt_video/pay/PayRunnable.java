/*
 * Abstract Runnable with no body of its own, so each concrete subclass must supply run().
 */
package com.norrenix.video.live.bbt_video.pay;

abstract class PayRunnable implements Runnable {
}
