// Stand-in for the 4399 recharge order (billing service): the stand-in takes no payment, so no
// order is ever delivered.
package cn.m4399.recharge;

public class RechargeOrder {
}
