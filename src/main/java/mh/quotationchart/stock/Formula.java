/*
 * Stock-indicator math over float arrays in which index 0 is the newest period and the last index
 * the oldest: recursive averages such as SMA and EMA seed from the last entry and walk toward 0,
 * and MA windows look from i toward higher indexes. RSI builds on SMA; HHV, LLV, COUNT, CROSS,
 * FILTER and BARSLAST answer range and condition questions, with COUNT and FILTER taking their
 * test through ConditionCompare. Array-returning methods build fresh arrays and none writes to its
 * inputs.
 */
package mh.quotationchart.stock;

import java.util.Arrays;

public class Formula {

	/*
	 * 移动平均
	 */
	public final static float[] MA(int N, float[] curArray) {
		// Bad input returns a one-element {0}, not an input-length array, so callers indexing by
		// position must check the length.
		if (N <= 0 || curArray.length == 0)
			return new float[] { 0 };
		float[] result;

		if (N > curArray.length)
			return new float[curArray.length];

		int arrayLength = curArray.length;
		result = new float[arrayLength];

		// Entry i averages curArray[i..i+N-1]; the last N-1 entries have no full window and stay
		// 0. Example: MA(3, [1,2,3,4,5]) gives [2,3,4,0,0].
		for (int i = 0; i <= arrayLength - N; i++) {
			result[i] = 0;
			for (int j = 0; j < N; j++)
				result[i] += curArray[i + j];

			result[i] /= N;
		}

		return result;
	}

	/**
	 * 求移动标准差，函数名：STD 用法：STD(N,ARRAY1,ARRAY2)，求ARRAY1以ARRAY2为MA得到的标准差。
	 */
	public static final float[] STD(int N, float[] curArray1, float[] curArray2) {
		if (N <= 0 || curArray2.length == 0)
			return new float[] { 0 };
		float[] result;

		if (N > curArray2.length)
			return new float[curArray2.length];

		int arrayLength = curArray2.length;
		result = new float[arrayLength];

		for (int i = 0; i <= arrayLength - N; i++) {
			result[i] = 0;
			for (int j = 0; j < N; j++) {
				// Terms whose mean is 0 are skipped, yet the sum is still divided by N. Example:
				// STD(2, [2,4], [3,3]) gives sqrt((1+1)/2) = 1 at index 0 and 0 at index 1;
				// curArray1 must be at least as long as the windows reach.
				if (curArray2[i + j] == 0)
					continue;
				result[i] += Math.pow(curArray1[i + j] - curArray2[i + j], 2);
			}
			result[i] /= N;
			result[i] = (float) Math.pow(result[i], 0.5);
		}

		return result;
	}

	/*
	 * 移动平均（SMA），函数名：SMA 用法：SMA(CLOSE,N,M)，求[N日移动平均]，M为权重。如：Y=
	 * (X*M+Y’*(N-M))/N，X为本期，Y’为前期, Y为本期, N 为周期，M 为权重(1<=M<=N)。
	 */
	public final static float[] SMA(int N, int M, float[] curArray) {
		float[] result = new float[curArray.length];
		// M above N yields all zeros.
		if ((N - M) < 0 || curArray.length == 0) {
			return result;
		}

		int arrayLength = curArray.length;
		// The oldest entry seeds the recursion, and each newer entry mixes in the one after it.
		// Example: SMA(3, 1, [6,3,0]) gives 0, then (3 + 0*2)/3 = 1, then (6 + 1*2)/3 ≈ 2.67, so
		// [2.67, 1, 0].
		result[arrayLength - 1] = curArray[arrayLength - 1];
		for (int i = arrayLength - 2; i >= 0; i--) {
			result[i] = (curArray[i] * M + result[i + 1] * (N - M)) / N;
		}
		return result;
	}

	/**
	 * 计算RSI指标，函数名：RSI 用法：RSI(N)，计算N日RSI
	 */
	public static float[] RSI(int N, float[] curArray) {
		// An empty curArray gives an empty result.
		float[] res = new float[curArray.length];
		if (curArray.length == 0)
			return res;
		float[] leftParamter = new float[curArray.length];
		float[] rightParamter = new float[curArray.length];

		// 计算MAX(X-REF(X,1),0)及ABS(X-REF(X,1))
		leftParamter[leftParamter.length - 1] = 0;
		// The oldest entry has nothing earlier to compare with, so its rise and move are 0; every
		// other entry compares with the next higher index.
		rightParamter[rightParamter.length - 1] = 0;
		for (int i = curArray.length - 2; i >= 0; i--) {
			leftParamter[i] = Math.max(curArray[i] - curArray[i + 1], 0);
			rightParamter[i] = Math.abs(curArray[i] - curArray[i + 1]);
		}
		leftParamter = Formula.SMA(N, 1, leftParamter);
		rightParamter = Formula.SMA(N, 1, rightParamter);
		// Zero total movement yields 0 rather than dividing by zero. Example: N 2 over [12,10,10]
		// gives rises and moves [2,0,0], both smoothed to [1,0,0], so RSI [100,0,0].
		for (int i = 0; i < curArray.length; i++) {
			if (rightParamter[i] == 0) {
				res[i] = 0;
			} else {
				res[i] = (leftParamter[i]) / rightParamter[i] * 100;
			}
		}
		return res;
	}

	/**
	 * 计算序列最大值，函数名：HHV 用法：HHV(X,N) 求N周期内X最大值。
	 */
	public static float HHV(int N, int startIndex, float[] value) {
		if (value.length == 0)
			return 0;
		float[] temp = Arrays.copyOf(value, value.length);
		// A start equal to the length returns the first element instead of reading past the end.
		if (startIndex == temp.length) {
			return temp[0];
		}
		float max = -Float.MAX_VALUE;
		// The window holds up to N entries from startIndex toward higher indexes, cut at the end.
		// Example: N 3 over [5,9,2,7,8] gives 9 from start 1 and 8 from start 3; with N of 0 or
		// less and entries left, the loop runs zero times and -Float.MAX_VALUE comes back.
		if (temp.length - startIndex <= N) {
			for (int i = startIndex; i < temp.length; i++) {
				max = Math.max(max, temp[i]);
			}
		} else {
			for (int i = startIndex; i <= startIndex + N - 1; i++) {
				max = Math.max(max, temp[i]);
			}

		}
		return max;
	}

	/**
	 * 计算序列最小值，函数名：LLV 用法：LLV(X,N) 求N周期内X最小值。
	 */
	public static float LLV(int N, int startIndex, float[] value) {
		if (value.length == 0)
			return 0;
		float[] temp = Arrays.copyOf(value, value.length);
		if (startIndex == temp.length) {
			return temp[0];
		}
		float min = Float.MAX_VALUE;
		// Same window rule as HHV; when no entry is examined the result is Float.MAX_VALUE.
		if (temp.length - startIndex <= N) {
			for (int i = startIndex; i < temp.length; i++) {
				min = Math.min(min, temp[i]);
			}
		} else {
			for (int i = startIndex; i <= startIndex + N - 1; i++) {
				min = Math.min(min, temp[i]);
			}
		}
		return min;
	}

	/**
	 * 求指数平滑，函数名：EMA 用法：EMA(X,N)，求X的N日指数平滑移动平均。算法：若Y=EMA(X,N)则Y=[2*X+(N-1)*Y’]/(N+1)。
	 */
	public static float[] EMA(int N, float[] value) {
		if (N == 0 || value.length == 0)
			return new float[] { 0 };

		float[] result = new float[value.length];

		int arrayLength = value.length;
		// Seeded with the oldest value and smoothed toward index 0. Example: EMA(3, [4,1]) gives
		// 1, then (8 + 1*2)/4 = 2.5.
		result[arrayLength - 1] = value[arrayLength - 1];
		for (int i = arrayLength - 2; i >= 0; i--) {
			result[i] = (value[i] * 2 + result[i + 1] * (N - 1)) / (N + 1);
		}
		return result;
	}

	/**
	 * @param curValueIndex
	 *            当前值
	 * @param curValue
	 *            当前一条件
	 * @param checkValue
	 *            被穿越值
	 * @return 穿越返回TRUE否则FALSE
	 */
	public final static boolean CROSS(int curValueIndex, float[] curValue,
			float[] checkValue) {
		float curValueValue = 0;
		if (curValue.length != 0) {
			curValueValue = curValue[curValue.length - 1];
		} else {
			curValueValue = 0;
		}

		// True for an upward cross: at the older index curValueIndex+1 the line was below
		// checkValue, and at curValueIndex it is at or above it. Both arrays need curValueIndex+1
		// in range. Example: [5,3] against [4,4] at index 0 returns true.
		return curValue[curValueIndex + 1] < checkValue[curValueIndex + 1]
				&& curValue[curValueIndex] >= checkValue[curValueIndex];
	}

	public interface ConditionCompare<T> {

		/**
		 * 比较类
		 * 
		 * @return 符合条件返回TRUE,否则FALSE
		 */
		public boolean express(T value);

	}

	/**
	 * 过滤函数，函数名：FILTER 用法：FILTER(X,N)，X满足条件后，删除之后的N周期数据。
	 * 
	 * @param curValue
	 *            当前条件
	 * @param computeValue
	 *            执行计算条件表达式
	 */
	public final static float[] FILTER(int N, float[] curValue,
			ConditionCompare<Float> computeValue) {
		float[] result = new float[curValue.length];
		int arrayLength = curValue.length;
		for (int i = arrayLength - 1; i >= 0; i--) {
			// Scanning from oldest to newest, each hit is marked 1 and the next N newer entries
			// are skipped (i -= N plus the loop's i--). Example: N 2 with every entry passing over
			// five entries marks indexes 4 and 1, giving [0,1,0,0,1].
			if (computeValue.express(curValue[i])) {
				result[i] = 1;
				i -= N;
			}
		}

		return result;
	}

	/**
	 * 计算满足条件的周期数，函数名：COUNT 用法：COUNT(X,N)，N周期中满足X条件的周期数。
	 * 
	 * @param N
	 *            比较的周期数
	 * @param computeValue
	 *            执行计算条件表达式
	 * @return 返回满足条件周期的数组
	 */
	public final static float[] COUNT(int N, float[] curValue,
			ConditionCompare<Float> computeValue) {
		float[] result = new float[curValue.length];

		int arrayLength = curValue.length;

		// Example: N 2, test value > 0, over [1,0,3] gives [1,1,1], since index 0 sees only itself
		// and each later index sees itself and its newer neighbour.
		for (int i = arrayLength - 1; i >= 0; i--) {
			// The window covers i-N+1 through i inclusive, which is N entries. Indexes below 0 are
			// skipped.
			for (int j = i - N + 1; j <= i; j++) {
				if (j < 0)
					continue;
				if (computeValue.express(curValue[j]))
					result[i]++;
			}
		}

		return result;
	}

	/**
	 * 计算满足条件的周期数，函数名：COUNT 用法：COUNT(X,N)，N周期中满足X条件的周期数。
	 * 
	 * @param N
	 *            比较的周期数
	 * @param startIndex
	 *            开始计算的序号
	 * @param computeValue
	 *            执行计算条件表达式
	 * @return 返回满足条件的周期数
	 */
	public final static int COUNT(int N, int startIndex, float[] curValue,
			ConditionCompare<Float> computeValue) {
		int result = 0;
		// Counts curValue[startIndex..startIndex+N-1] without bounds checks, so startIndex+N must
		// not exceed the length or an ArrayIndexOutOfBoundsException is thrown; N of 0 or less
		// returns 0.
		for (int j = startIndex; j < startIndex + N; j++) {
			if (computeValue.express(curValue[j]))
				result++;
		}

		return result;
	}

	/**
	 * 上一次条件成立到当前的周期数，函数名：BARSLAST 用法：BARSLAST(X)，上一次X不为0到现在的天数
	 * 例如：BARSLAST(CLOSE/REF(CLOSE,1)>=1.1)表示上一个涨停板到当前的周期数。
	 */
	public final static int[] BARSLAST(float[] curArray) {

		int[] result = new int[curArray.length];
		int arrayLength = result.length;
		for (int i = arrayLength - 1; i >= 0; i--) {
			boolean isSearchSuccess = false;
			// Only older entries are searched, never entry i itself, and the count is the distance
			// to the first positive one; values of 0 or below count as not met, and finding none
			// resets the result to 0. Example: [0,0,5,0] gives [2,1,0,0].
			for (int j = i + 1; j < curArray.length; j++) {
				if (curArray[j] <= 0) {
					result[i]++;
					continue;
				}
				isSearchSuccess = true;
				result[i]++;
				break;
			}
			if (!isSearchSuccess)
				result[i] = 0;
		}

		return result;
	}

}
