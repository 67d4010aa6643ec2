package com.quanorio.tougu.module.quotation.view.chartview;

import java.util.List;

public class ChartValue {

}
