package com.almetec.jy.jycreative.utils.matisse
