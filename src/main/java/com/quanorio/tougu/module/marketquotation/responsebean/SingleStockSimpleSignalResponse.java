package com.quanorio.tougu.module.marketquotation.responsebean;

import java.util.List;

public class SingleStockSimpleSignalResponse {

}
