package com.shu.priory.listener;

/** Stand-in for iFLYTEK's ad SDK (com.shu.priory): the events of a splash (the app's adapter implements none). */
public interface IFLYSplashListener extends IFLYBaseAdListener {
}
