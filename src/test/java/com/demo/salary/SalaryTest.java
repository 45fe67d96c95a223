package com.demo.salary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SalaryTest {

	@Test
	public void netPayOfTwoSalaries() {
		// 5000 + 800 - 200 - 100 = 5500, less its tax 5500 * 0.1 - 105 = 445
		assertEquals(5055f, Salary.compute(5000f, 800f, 200f, 100f), 0.001f);
		// 1000: the tax is below nothing (-5), so the pay grows by 5
		assertEquals(1005f, Salary.compute(1000f, 0f, 0f, 0f), 0.001f);
	}
}
