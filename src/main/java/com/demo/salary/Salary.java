package com.demo.salary;

public class Salary {

	/**
	 * 计算: 合计 = 应发 + 奖金 - 扣款 - 罚款, 返回 合计 - (合计 * 0.1 - 105)
	 * 
	 * @param shouldBe
	 *            (应发工资)
	 * @param bonus
	 *            (奖金)
	 * @param deduct
	 *            (扣款金额)
	 * @param fine
	 *            (罚款金额)
	 * @return 税后工资
	 */
	public static float compute(float shouldBe, float bonus, float deduct, float fine) {
		float tmp = shouldBe + bonus - deduct - fine;
		// Equals 0.9 * tmp + 105; for example tmp 1000 returns 1000 - (100 - 105) = 1005.
		return tmp - (tmp * 0.10f - 105);
	}

}
