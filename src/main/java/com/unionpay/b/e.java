package com.unionpay.b;

import android.util.Log;

import com.unionpay.UPSEInfoResp;
import com.unionpay.tsmservice.UPTsmAddon;

final class e
  implements UPTsmAddon.UPTsmConnectionListener
{
  final b a;

  e(b owner)
  {
    this.a = owner;
  }

  @Override
  public final void onTsmConnected()
  {
    com.unionpay.utils.j.b("uppay", "TsmService connected.");
    this.a.b();
  }

  @Override
  public final void onTsmDisconnected()
  {
    Log.e("uppay", "TsmService disconnected.");
    b.access$4100(this.a, this.a.d, this.a.e, UPSEInfoResp.ERROR_NONE, "Tsm service disconnect");
  }
}
