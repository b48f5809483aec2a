package com.galtator.dytqds.utils.eventBus;

/**
 * An EventBus message, e.g. "订单刷新". Java bean, because callers use both {@code event.mesage = x} and
 * {@code event.setMesage(x)}.
 */
public class MessageEvent {
    /**
     * Null until set; readers should expect a null message.
     */
    private String mesage;

    public String getMesage() {
        return mesage;
    }

    public void setMesage(String mesage) {
        this.mesage = mesage;
    }
}
