/* Part of the stand-in backend (see BackendServer): registers each area's endpoints. */
package backend;

class Api {
  static void register(BackendServer s) {
    ShellApi.register(s);
    AccountApi.register(s);
    HomeApi.register(s);
    ShopApi.register(s);
    OrderApi.register(s);
    CrowdApi.register(s);
    MsgApi.register(s);
  }
}
