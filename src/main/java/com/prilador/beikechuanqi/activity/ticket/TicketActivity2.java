package com.prilador.beikechuanqi.activity.ticket;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (优惠券): this build has no content for it.
 */
public class TicketActivity2 extends PlainActivity {
}
