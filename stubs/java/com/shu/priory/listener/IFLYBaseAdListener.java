package com.shu.priory.listener;

/** Stand-in for iFLYTEK's ad SDK (com.shu.priory): the events of an ad (the app's adapters implement none). */
public interface IFLYBaseAdListener {
}
