/*
 * Listens for the TSM service connection for its owning b object. On connect it logs the event and
 * calls owner.b(). On disconnect it passes owner's d and e, ERROR_NONE and a disconnect message to
 * b's access$4100.
 */
package com.unionpay.b;

import android.util.Log;

import com.unionpay.UPSEInfoResp;
import com.unionpay.tsmservice.UPTsmAddon;

final class e
  implements UPTsmAddon.UPTsmConnectionListener
{
  final b owner;

  e(b owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onTsmConnected()
  {
    com.unionpay.utils.j.b("uppay", "TsmService connected.");
    this.owner.b();
  }

  @Override
  public final void onTsmDisconnected()
  {
    Log.e("uppay", "TsmService disconnected.");
    b.access$4100(this.owner, this.owner.d, this.owner.e, UPSEInfoResp.ERROR_NONE, "Tsm service disconnect");
  }
}
