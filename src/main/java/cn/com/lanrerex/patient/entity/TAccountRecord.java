/*
 * Serializable account transaction row: category, trade type and mode, time, amount, gift amount,
 * the two balances and a remark, each kept as a string.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class TAccountRecord implements Serializable {
	private static final long serialVersionUID = -2977576436550858750L;
		 public String category ;					// SZFL
		 public String tradeType;     				// JYLX
		 public String tradeMode;					// JYTJ
		 public String tradeTime;					// JYSJ  交易时间
		 /**
		  * Amounts and balances are strings, so summing them needs parsing, and an empty value
		  * fails a numeric parse.
		  */
		 public String tradeAmount;					// JYJE
		 public String giftAmount;					// ZSJE
		 public String accountBalance;				// ZHYE
		 public String giftBalance;					// ZHZSYE
		 public String tradeRemark;					// JYZY
		
		public TAccountRecord() {
			super();
		}

		@Override
		public String toString() {
			return "TAccountRecrd [SZFL=" + category + ", JYLX=" + tradeType
					+ ", JYTJ=" + tradeMode + ", JYSJ=" + tradeTime + ", JYJE="
					+ tradeAmount + ", ZSJE=" + giftAmount + ", ZHYE="
					+ accountBalance + ", ZHZSYE=" + giftBalance + ", JYZY="
					+ tradeRemark + "]";
		}
		
		
}
