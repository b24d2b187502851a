package com.pspdfkit.framework;
